<NewDataSet>
  <Table><mId>1</mId><mTitle>Screen time and dry eye</mTitle><mDescription>Recent studies link long hours at screens with fewer blinks and dry, tired eyes. Try the 20-20-20 rule: every 20 minutes, look 20 feet away for 20 seconds.</mDescription></Table>
  <Table><mId>2</mId><mTitle>Outdoor play and myopia</mTitle><mDescription>Children who spend more time outdoors are less likely to become nearsighted. Two hours a day of daylight seems to help.</mDescription></Table>
</NewDataSet>
