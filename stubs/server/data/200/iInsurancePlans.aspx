<NewDataSet>
  <Table><mId>1</mId><mTitle>Medicare</mTitle><mDescription>Medical eye care and cataract surgery are covered. Routine glasses exams are not; please ask us about the cost.</mDescription></Table>
  <Table><mId>2</mId><mTitle>VSP Vision Care</mTitle><mDescription>Yearly eye exams and an allowance for frames, lenses or contacts. Bring your member card to your visit.</mDescription></Table>
  <Table><mId>3</mId><mTitle>Blue Cross Blue Shield</mTitle><mDescription>Most PPO plans are accepted for medical eye visits. Check your plan's specialist copay before you come.</mDescription></Table>
</NewDataSet>
