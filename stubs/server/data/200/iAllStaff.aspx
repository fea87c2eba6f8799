<NewDataSet>
  <Table>
    <mDocName>Ann Lee</mDocName>
    <mSpeciality>Optometrist</mSpeciality>
    <mImageURL>{base}UserImages/200-Sampleviewann.png</mImageURL>
    <mDesc>Ann fits contact lenses and sees children for their first eye exams.</mDesc>
  </Table>
  <Table>
    <mDocName>Ben Ortiz</mDocName>
    <mSpeciality>Practice Manager</mSpeciality>
    <mImageURL>{base}UserImages/200-Sampleviewben.png</mImageURL>
    <mDesc>Ben answers questions about appointments, billing and insurance.</mDesc>
  </Table>
  <Table>
    <mDocName>Cara Smith</mDocName>
    <mSpeciality>Ophthalmic Technician</mSpeciality>
    <mImageURL>{base}UserImages/200-Sampleviewcara.png</mImageURL>
    <mDesc>Cara runs the vision tests before each visit with the doctor.</mDesc>
  </Table>
</NewDataSet>
