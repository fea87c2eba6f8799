<NewDataSet>
  <Table>
    <mId>1</mId>
    <mTitle>Putting In Eye Drops</mTitle>
    <mVideoURL>{base}UserImages/200-Sampleviewdrops.mp4</mVideoURL>
  </Table>
  <Table>
    <mId>2</mId>
    <mTitle>Your First Eye Exam</mTitle>
    <mVideoURL>{base}UserImages/200-Sampleviewexam.mp4</mVideoURL>
  </Table>
  <Table>
    <mId>3</mId>
    <mTitle>Caring for Contact Lenses</mTitle>
    <mVideoURL>https://www.youtube.com/watch?v=eyeCare2026</mVideoURL>
  </Table>
</NewDataSet>
