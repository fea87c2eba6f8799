<NewDataSet>
  <Table>
    <mId>1</mId>
    <mTitle>Your first eye exam</mTitle>
    <mDescription>Bring your glasses, contact lenses and a list of your medicines. Drops may widen your pupils for a few hours, so bring sunglasses.</mDescription>
  </Table>
  <Table>
    <mId>2</mId>
    <mTitle>Children's eye exams</mTitle>
    <mDescription>We suggest a first exam by age three and again before school starts, even when a child sees well.</mDescription>
  </Table>
</NewDataSet>
