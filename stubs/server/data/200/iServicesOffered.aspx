<NewDataSet>
  <Table><mId>1</mId><mTitle>Comprehensive eye exams</mTitle><mDescription>Vision, eye pressure and a look at the retina, for adults and children, with a glasses prescription when you need one.</mDescription></Table>
  <Table><mId>2</mId><mTitle>Cataract surgery</mTitle><mDescription>Day surgery to replace a clouded lens, with a choice of lens implants and follow-up visits in our office.</mDescription></Table>
  <Table><mId>3</mId><mTitle>Contact lens fitting</mTitle><mDescription>Soft, toric and multifocal lenses, with a trial pair and lessons on putting them in and taking them out.</mDescription></Table>
</NewDataSet>
