<NewDataSet>
  <Table><mId>1</mId><mTitle>Cataracts</mTitle><mURL>{base}iBrochure.aspx?id=1&amp;dr=200</mURL></Table>
  <Table><mId>2</mId><mTitle>Glaucoma</mTitle><mURL>{base}iBrochure.aspx?id=2&amp;dr=200</mURL></Table>
  <Table><mId>3</mId><mTitle>Dry Eye</mTitle><mURL>{base}iBrochure.aspx?id=3&amp;dr=200</mURL></Table>
</NewDataSet>
