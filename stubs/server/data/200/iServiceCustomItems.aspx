<NewDataSet>
  <Table><mId>1</mId><mTitle>Is LASIK right for me?</mTitle><mDescription>Good candidates are over 18, with a stable prescription for at least a year and healthy corneas. A free consultation tells you more.</mDescription></Table>
  <Table><mId>2</mId><mTitle>LASIK recovery</mTitle><mDescription>Most patients see well the next day. Use the drops as prescribed and avoid swimming and eye makeup for a week.</mDescription></Table>
</NewDataSet>
