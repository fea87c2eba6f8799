<NewDataSet>
  <Table>
    <mDocName>Main Street Office</mDocName>
    <mDesc>120 Main Street, Sampleview</mDesc>
    <mPhoneNo>555-010-0200</mPhoneNo>
    <mOfficeHours>Mon-Fri 8:00 am - 5:00 pm</mOfficeHours>
  </Table>
  <Table>
    <mDocName>Lakeside Clinic</mDocName>
    <mDesc>45 Lake Road, Sampleview</mDesc>
    <mPhoneNo>555-010-0300</mPhoneNo>
    <mOfficeHours>Tue-Thu 9:00 am - 4:00 pm</mOfficeHours>
  </Table>
</NewDataSet>
