<NewDataSet>
  <Table>
    <mId>11</mId>
    <mTitle>After Your Cataract Surgery</mTitle>
    <mVideoURL>https://www.youtube.com/watch?v=cataract202</mVideoURL>
  </Table>
</NewDataSet>
