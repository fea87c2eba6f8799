<NewDataSet>
  <Table><mId>4</mId><mTitle>After Your Cataract Surgery</mTitle><mURL>{base}iBrochure.aspx?id=4&amp;dr=200</mURL></Table>
  <Table><mId>5</mId><mTitle>Using Your Glaucoma Drops</mTitle><mURL>{base}iBrochure.aspx?id=5&amp;dr=200</mURL></Table>
</NewDataSet>
