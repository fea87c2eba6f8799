<NewDataSet>
  <Table><mId>1</mId><mTitle>Saturday hours this autumn</mTitle><mDescription>From September to November the office is open on Saturdays from 9 to 12 for eye exams and glasses fittings.</mDescription></Table>
  <Table><mId>2</mId><mTitle>New retina camera</mTitle><mDescription>Our new camera photographs the back of the eye without drops in most patients, so you can drive home after your exam.</mDescription></Table>
  <Table><mId>3</mId><mTitle>Welcome, Ann Lee</mTitle><mDescription>Optometrist Ann Lee has joined the practice and now sees children and contact lens patients.</mDescription></Table>
</NewDataSet>
