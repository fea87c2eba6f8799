<NewDataSet>
  <Table><mId>1</mId><mTitle>Eye drops: how to use them</mTitle><mDescription>Wash your hands, tilt your head back, pull down the lower lid and let one drop fall in. Close your eye for a minute; wait five minutes before a second kind of drop.</mDescription></Table>
  <Table><mId>2</mId><mTitle>When to call us at once</mTitle><mDescription>Sudden loss of vision, a curtain over part of your sight, many new floaters or flashes, or a painful red eye: call the office right away.</mDescription></Table>
</NewDataSet>
