<NewDataSet>
  <Table><mId>1</mId><mTitle>Facebook</mTitle><mURL>{base}iSocialLink.aspx?id=1&amp;dr=200</mURL></Table>
  <Table><mId>2</mId><mTitle>Instagram</mTitle><mURL>{base}iSocialLink.aspx?id=2&amp;dr=200</mURL></Table>
</NewDataSet>
