<NewDataSet>
  <Table>
    <mDesc>Dr. Sam Q. Example opened the practice in 2003 in a two-room office on Main Street. It has since grown to two locations, and now cares for three generations of many local families.</mDesc>
  </Table>
</NewDataSet>
