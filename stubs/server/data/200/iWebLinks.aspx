<NewDataSet>
  <Table><mId>1</mId><mTitle>American Academy of Ophthalmology</mTitle><mURL>{base}iWebLink.aspx?id=1&amp;dr=200</mURL></Table>
  <Table><mId>2</mId><mTitle>National Eye Institute</mTitle><mURL>{base}iWebLink.aspx?id=2&amp;dr=200</mURL></Table>
</NewDataSet>
