<NewDataSet>
  <Table>
    <mDesc>Our mission is to protect and restore the sight of every patient we see, with careful exams, clear answers and treatment that fits each person's life.</mDesc>
  </Table>
</NewDataSet>
