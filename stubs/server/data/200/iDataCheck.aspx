<NewDataSet>
  <Table>
    <mId>1</mId>
    <mTitle>2026-12-01</mTitle>
  </Table>
</NewDataSet>
