<NewDataSet>
  <Table><mId>1</mId><mTitle>What happens in an eye exam</mTitle><mURL>https://www.youtube.com/watch?v=SmplEyeEx01</mURL></Table>
  <Table><mId>2</mId><mTitle>How to put in contact lenses</mTitle><mURL>https://www.youtube.com/watch?v=SmplLenses2</mURL></Table>
</NewDataSet>
