<NewDataSet>
  <Table>
    <mDesc>We are a family eye care practice led by Dr. Sam Q. Example, Ophthalmologist. We offer complete eye exams, glasses and contact lenses, and the care of glaucoma, cataracts and diabetic eye disease.</mDesc>
  </Table>
</NewDataSet>
