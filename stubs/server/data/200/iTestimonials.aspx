<NewDataSet>
  <Table><mId>1</mId><mTitle>Margaret, 72</mTitle><mDescription>After my cataract surgery I read the paper without glasses for the first time in years. Everyone was kind and explained each step.</mDescription></Table>
  <Table><mId>2</mId><mTitle>Tom, father of two</mTitle><mDescription>Ann made our son's first eye exam fun. He picked his own frames and wears them every day.</mDescription></Table>
  <Table><mId>3</mId><mTitle>Priya, 34</mTitle><mDescription>I was seen the same day for a red, painful eye. Quick, friendly and clear about the drops I needed.</mDescription></Table>
</NewDataSet>
