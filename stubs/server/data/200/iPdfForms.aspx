<NewDataSet>
  <Table><mId>1</mId><mTitle>New Patient Registration</mTitle></Table>
  <Table><mId>2</mId><mTitle>Medical History</mTitle></Table>
  <Table><mId>3</mId><mTitle>Release of Records</mTitle></Table>
</NewDataSet>
