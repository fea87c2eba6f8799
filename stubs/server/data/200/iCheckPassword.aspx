<NewDataSet>
  <Table>
    <user>patient</user>
    <pass>eyes2026</pass>
  </Table>
</NewDataSet>
