<NewDataSet>
  <Table><mId>1</mId><mTitle>Glaucoma eye drop study</mTitle><mDescription>We are taking part in a study of a once-a-day drop for open-angle glaucoma. Adults already treated for glaucoma may ask the front desk whether they qualify.</mDescription></Table>
  <Table><mId>2</mId><mTitle>Blue light lenses study</mTitle><mDescription>Office workers aged 25 to 60 are invited to wear study glasses for three months and report how their eyes feel.</mDescription></Table>
</NewDataSet>
