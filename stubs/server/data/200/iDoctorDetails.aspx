<NewDataSet>
  <Table>
    <mDocName>Dr. Sam Q. Example</mDocName>
    <mSpeciality>Ophthalmologist</mSpeciality>
    <mImageURL>{base}UserImages/200-Sampleviewdoc.png</mImageURL>
    <mHomeImageURL>{base}UserImages/200-Sampleviewhome.png</mHomeImageURL>
    <mDesc>Dr. Example has cared for the eyes of families in our town for over twenty years, from first glasses to cataract surgery.</mDesc>
    <mEmail>doctor@sampleview.example</mEmail>
    <mBriefBio>Board certified ophthalmologist.</mBriefBio>
    <mPhoneNo>5550100200</mPhoneNo>
    <mMedRefillMail>refills@sampleview.example</mMedRefillMail>
    <mQuestMail></mQuestMail>
    <mReqBilMail>billing@sampleview.example</mReqBilMail>
    <mReqInfoMail></mReqInfoMail>
    <mReqRecordMail>records@sampleview.example</mReqRecordMail>
    <mReferFriendMail></mReferFriendMail>
    <mTestResMail>results@sampleview.example</mTestResMail>
    <mFeedbackMail></mFeedbackMail>
    <mapprate></mapprate>
    <mAppointmentMail>appointments@sampleview.example</mAppointmentMail>
  </Table>
</NewDataSet>
