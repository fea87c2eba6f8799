<NewDataSet>
  <Table><mId>1</mId><mTitle>Cara's charity run</mTitle><mDescription>Our technician Cara ran the town 10K for the local school's vision screening program.</mDescription></Table>
  <Table><mId>2</mId><mTitle>Free screenings at the library</mTitle><mDescription>On the first Saturday of each month our team checks children's vision at the public library.</mDescription></Table>
</NewDataSet>
