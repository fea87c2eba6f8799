<NewDataSet>
  <Table><mId>1</mId><mTitle>Eye Exams</mTitle><label_lang>Eye Exams</label_lang></Table>
  <Table><mId>2</mId><mTitle>Eye Health</mTitle><label_lang>Eye Health</label_lang></Table>
  <Table><mId>3</mId><mTitle>Our Team News</mTitle><label_lang>Our Team News</label_lang></Table>
  <Table><mId>4</mId><mTitle>Lasik</mTitle><label_lang>Lasik</label_lang></Table>
</NewDataSet>
