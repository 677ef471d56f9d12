/*
 * Picks which generated data binding class to build for an inflated layout root, and maps layout
 * tags back to layout ids. A static SparseIntArray turns each R.layout id into a dense index from
 * 1 to 346. getDataBinder splits that index into blocks of 50 and passes it, with the root view's
 * tag, to one of seven private factory methods. In each factory the switch picks the layout, and
 * an exact tag comparison picks the class built for a resource qualifier such as layout-v28,
 * layout-land or layout-sw600dp. The nested LayoutTagMap works the other way, from tag string to
 * R.layout id, for getLayoutId. Both tables are filled once in static initializers and only read
 * afterwards, so any layout added must be kept consistent in the index table, the factory switch
 * and the tag map.
 */
package com.mobile.simplilearn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.microsoft.clarity.pb0.ActivityAllResourcesBindingImpl;
import com.microsoft.clarity.pb0.ActivityBookFreeCallBindingImpl;
import com.microsoft.clarity.pb0.ActivityChapterQuizBindingImpl;
import com.microsoft.clarity.pb0.ActivityClpCourseDetailsBinding;
import com.microsoft.clarity.pb0.ActivityClpDetailBindingImpl;
import com.microsoft.clarity.pb0.ActivityConnectedAccountsBindingImpl;
import com.microsoft.clarity.pb0.ActivityContainerBindingImpl;
import com.microsoft.clarity.pb0.ActivityContentPlayerBindingImpl;
import com.microsoft.clarity.pb0.ActivityCourseCategoryBindingImpl;
import com.microsoft.clarity.pb0.ActivityCoursePersonalisationBindingImpl;
import com.microsoft.clarity.pb0.ActivityCourseUpdateBindingImpl;
import com.microsoft.clarity.pb0.ActivityCreateTicketBindingImpl;
import com.microsoft.clarity.pb0.ActivityEnterpriseBindingImpl;
import com.microsoft.clarity.pb0.ActivityFaqBindingImpl;
import com.microsoft.clarity.pb0.ActivityFrsDetailsBindingImpl;
import com.microsoft.clarity.pb0.ActivityHomeBindingImpl;
import com.microsoft.clarity.pb0.ActivityIbmWebviewBindingImpl;
import com.microsoft.clarity.pb0.ActivityInteractiveContentBindingImpl;
import com.microsoft.clarity.pb0.ActivityListTicketBindingImpl;
import com.microsoft.clarity.pb0.ActivityLmsCourseDetailsBindingImpl;
import com.microsoft.clarity.pb0.ActivityLoginBindingImpl;
import com.microsoft.clarity.pb0.ActivityManageDownloadBindingImpl;
import com.microsoft.clarity.pb0.ActivityMasterPgProgramBindingImpl;
import com.microsoft.clarity.pb0.ActivityMpPgClpCoursesBindingImpl;
import com.microsoft.clarity.pb0.ActivityNotificationListBindingImpl;
import com.microsoft.clarity.pb0.ActivityOnboardingDetailsBindingImpl;
import com.microsoft.clarity.pb0.ActivityPaymentScreenBindingImpl;
import com.microsoft.clarity.pb0.ActivityPopularResourcesBindingImpl;
import com.microsoft.clarity.pb0.ActivityPreSalesCourseBindingImpl;
import com.microsoft.clarity.pb0.ActivityPricingTierBindingImpl;
import com.microsoft.clarity.pb0.ActivityProfileDetailsBindingImpl;
import com.microsoft.clarity.pb0.ActivityRecommendedCourseBindingImpl;
import com.microsoft.clarity.pb0.ActivityScholarshipBindingImpl;
import com.microsoft.clarity.pb0.ActivitySeeAllCoursesBindingImpl;
import com.microsoft.clarity.pb0.ActivitySkillupCredentialsBindingImpl;
import com.microsoft.clarity.pb0.ActivitySlWebViewBinding;
import com.microsoft.clarity.pb0.ActivitySplashScreenBindingImpl;
import com.microsoft.clarity.pb0.ActivityTicketDetailsBindingImpl;
import com.microsoft.clarity.pb0.ActivityWebinarRegistrationBindingImpl;
import com.microsoft.clarity.pb0.BottomSheetAttendanceGuidelinesBinding;
import com.microsoft.clarity.pb0.BottomSheetCohortDetailsBinding;
import com.microsoft.clarity.pb0.BottomSheetCourseCardBinding;
import com.microsoft.clarity.pb0.BottomSheetFragmentProjectFeedbackBinding;
import com.microsoft.clarity.pb0.BottomSheetLearningLogBinding;
import com.microsoft.clarity.pb0.BottomSheetLmsBinding;
import com.microsoft.clarity.pb0.BottomSheetPasswordInfoBinding;
import com.microsoft.clarity.pb0.BottomSheetProfileBinding;
import com.microsoft.clarity.pb0.BottomSheetTicketCreationInfoBinding;
import com.microsoft.clarity.pb0.BottomSheetValidityTableBinding;
import com.microsoft.clarity.pb0.ContentDropQueryBinding;
import com.microsoft.clarity.pb0.CustomChapterQuizListItemBinding;
import com.microsoft.clarity.pb0.CustomClpCertificateItemNewBinding;
import com.microsoft.clarity.pb0.CustomClpCoursesListItemBinding;
import com.microsoft.clarity.pb0.CustomClpElectiveCoursesHeaderBinding;
import com.microsoft.clarity.pb0.CustomClpElectiveCoursesListItemBinding;
import com.microsoft.clarity.pb0.CustomClpStepCoursesItemBinding;
import com.microsoft.clarity.pb0.CustomClpStepNewBinding;
import com.microsoft.clarity.pb0.CustomClpStepOptionItemBinding;
import com.microsoft.clarity.pb0.CustomErrorScreenBindingImpl;
import com.microsoft.clarity.pb0.CustomSyllabusErrorScreenBinding;
import com.microsoft.clarity.pb0.CustomeClpMpHeaderItemNewBinding;
import com.microsoft.clarity.pb0.DialogCancelDownloadsBinding;
import com.microsoft.clarity.pb0.DialogCertificateBinding;
import com.microsoft.clarity.pb0.DialogCertificateNpsRatingBinding;
import com.microsoft.clarity.pb0.DialogClassNotStartedBinding;
import com.microsoft.clarity.pb0.DialogCommunityWebPageBinding;
import com.microsoft.clarity.pb0.DialogConfigurationBinding;
import com.microsoft.clarity.pb0.DialogCountryCodeSelectionBinding;
import com.microsoft.clarity.pb0.DialogCourseEnrollmentBinding;
import com.microsoft.clarity.pb0.DialogCourseNotSupportedBinding;
import com.microsoft.clarity.pb0.DialogCourseTriggerBinding;
import com.microsoft.clarity.pb0.DialogDropQueryBinding;
import com.microsoft.clarity.pb0.DialogDropQueryComposeviewBinding;
import com.microsoft.clarity.pb0.DialogForceLogoutBinding;
import com.microsoft.clarity.pb0.DialogHelpSupportWebPageBinding;
import com.microsoft.clarity.pb0.DialogJobsWebPageBinding;
import com.microsoft.clarity.pb0.DialogLinkedInBinding;
import com.microsoft.clarity.pb0.DialogPaidReferralWebviewBinding;
import com.microsoft.clarity.pb0.DialogPlcCriteriaBinding;
import com.microsoft.clarity.pb0.DialogPurchaseConfirmationBinding;
import com.microsoft.clarity.pb0.DialogReferralWebPageBinding;
import com.microsoft.clarity.pb0.DialogRegistrationLimitBinding;
import com.microsoft.clarity.pb0.DialogResolutionSelectorBinding;
import com.microsoft.clarity.pb0.DialogReviewBinding;
import com.microsoft.clarity.pb0.DialogScholarshipWebPageBinding;
import com.microsoft.clarity.pb0.DialogSupportBinding;
import com.microsoft.clarity.pb0.DialogTainingScheduleBinding;
import com.microsoft.clarity.pb0.DialogThankYouBinding;
import com.microsoft.clarity.pb0.DialogTncBinding;
import com.microsoft.clarity.pb0.DialogUpdateAppBindingImpl;
import com.microsoft.clarity.pb0.DoubleEndedSliderBinding;
import com.microsoft.clarity.pb0.EnrolmentLockedLayoutBinding;
import com.microsoft.clarity.pb0.FlipItemSelfLearningSyllabusLessonBinding;
import com.microsoft.clarity.pb0.FlipItemSelfLearningSyllabusTopicBinding;
import com.microsoft.clarity.pb0.FlipItemSelftLearningHeaderBinding;
import com.microsoft.clarity.pb0.FragmentAccountBinding;
import com.microsoft.clarity.pb0.FragmentAccountRootBinding;
import com.microsoft.clarity.pb0.FragmentArticleBinding;
import com.microsoft.clarity.pb0.FragmentBadgeCongratsBinding;
import com.microsoft.clarity.pb0.FragmentBadgeCongratsBindingLandImpl;
import com.microsoft.clarity.pb0.FragmentBadgeCongratsBindingLandXhdpiImpl;
import com.microsoft.clarity.pb0.FragmentBadgeCongratsBindingLandXxhdpiImpl;
import com.microsoft.clarity.pb0.FragmentBadgeCongratsBindingLandXxxhdpiImpl;
import com.microsoft.clarity.pb0.FragmentBadgesBinding;
import com.microsoft.clarity.pb0.FragmentBottomsheetBadgeInfoBinding;
import com.microsoft.clarity.pb0.FragmentBottomsheetCrossSellBinding;
import com.microsoft.clarity.pb0.FragmentBundleCertificateBinding;
import com.microsoft.clarity.pb0.FragmentBundleCertificateCriteriaBinding;
import com.microsoft.clarity.pb0.FragmentCcSkillupBinding;
import com.microsoft.clarity.pb0.FragmentChapterQuizBinding;
import com.microsoft.clarity.pb0.FragmentChapterQuizResultBinding;
import com.microsoft.clarity.pb0.FragmentClaimCertBinding;
import com.microsoft.clarity.pb0.FragmentCrossSellBinding;
import com.microsoft.clarity.pb0.FragmentDialogLearningLogsBinding;
import com.microsoft.clarity.pb0.FragmentEbookBinding;
import com.microsoft.clarity.pb0.FragmentEnterpriseAcountBinding;
import com.microsoft.clarity.pb0.FragmentEnterpriseForgotPasswordBinding;
import com.microsoft.clarity.pb0.FragmentEnterpriseLaunchBinding;
import com.microsoft.clarity.pb0.FragmentEnterpriseSignInBinding;
import com.microsoft.clarity.pb0.FragmentFlipLearningLiveClassesBinding;
import com.microsoft.clarity.pb0.FragmentFlipSelfLearningBinding;
import com.microsoft.clarity.pb0.FragmentForgotPasswordBindingImpl;
import com.microsoft.clarity.pb0.FragmentHomeBinding;
import com.microsoft.clarity.pb0.FragmentHomeBindingV28Impl;
import com.microsoft.clarity.pb0.FragmentLabsBinding;
import com.microsoft.clarity.pb0.FragmentLearningPathBinding;
import com.microsoft.clarity.pb0.FragmentLiveClassBinding;
import com.microsoft.clarity.pb0.FragmentLiveClassRecordingWebViewBinding;
import com.microsoft.clarity.pb0.FragmentLvcClassesBinding;
import com.microsoft.clarity.pb0.FragmentLvcRecordingBinding;
import com.microsoft.clarity.pb0.FragmentMpPgClpBinding;
import com.microsoft.clarity.pb0.FragmentMyCoursesBinding;
import com.microsoft.clarity.pb0.FragmentOnboardingBindingImpl;
import com.microsoft.clarity.pb0.FragmentOnboardingBindingSw600dpImpl;
import com.microsoft.clarity.pb0.FragmentOnboardingOutcomeBinding;
import com.microsoft.clarity.pb0.FragmentOnboardingPersonalBinding;
import com.microsoft.clarity.pb0.FragmentOnboardingProfessionalBinding;
import com.microsoft.clarity.pb0.FragmentOtpVerificationBindingImpl;
import com.microsoft.clarity.pb0.FragmentPhoneNumberBindingImpl;
import com.microsoft.clarity.pb0.FragmentPreSalesOverviewBinding;
import com.microsoft.clarity.pb0.FragmentPreSalesRelatedBinding;
import com.microsoft.clarity.pb0.FragmentPreSalesSyllabusBinding;
import com.microsoft.clarity.pb0.FragmentProfileDataBinding;
import com.microsoft.clarity.pb0.FragmentProfileEditBinding;
import com.microsoft.clarity.pb0.FragmentProjectBinding;
import com.microsoft.clarity.pb0.FragmentResourcesBindingXhdpiImpl;
import com.microsoft.clarity.pb0.FragmentRewardsBinding;
import com.microsoft.clarity.pb0.FragmentScholarshipAcknowledgementBinding;
import com.microsoft.clarity.pb0.FragmentScholarshipPersonalInfoBinding;
import com.microsoft.clarity.pb0.FragmentScholarshipQualificationInfoBinding;
import com.microsoft.clarity.pb0.FragmentSelfLearningBinding;
import com.microsoft.clarity.pb0.FragmentSessionDetailsBinding;
import com.microsoft.clarity.pb0.FragmentSignInWithMailBindingImpl;
import com.microsoft.clarity.pb0.FragmentSignUpWithMailBindingImpl;
import com.microsoft.clarity.pb0.FragmentSimulationTestBinding;
import com.microsoft.clarity.pb0.FragmentSkillupCredentialsBinding;
import com.microsoft.clarity.pb0.FragmentSocialSignInBindingImpl;
import com.microsoft.clarity.pb0.FragmentSocialSignUpBindingImpl;
import com.microsoft.clarity.pb0.FragmentSsoLaunchBinding;
import com.microsoft.clarity.pb0.FragmentSsoWebviewBinding;
import com.microsoft.clarity.pb0.FragmentUpgradeBinding;
import com.microsoft.clarity.pb0.FragmentUpgradeNewBinding;
import com.microsoft.clarity.pb0.FragmentWebinarBinding;
import com.microsoft.clarity.pb0.GenericDialogBinding;
import com.microsoft.clarity.pb0.GenericWebPageBinding;
import com.microsoft.clarity.pb0.HorizontalItemWebinarBinding;
import com.microsoft.clarity.pb0.ItemAcademicExperienceBinding;
import com.microsoft.clarity.pb0.ItemAccessDaysWidgetBinding;
import com.microsoft.clarity.pb0.ItemAccessDaysWidgetBindingV28Impl;
import com.microsoft.clarity.pb0.ItemAccountCategoryBindingHdpiImpl;
import com.microsoft.clarity.pb0.ItemAccountCategoryBindingXhdpiImpl;
import com.microsoft.clarity.pb0.ItemAccountFooterBinding;
import com.microsoft.clarity.pb0.ItemAccountHeaderBinding;
import com.microsoft.clarity.pb0.ItemAccountItemBinding;
import com.microsoft.clarity.pb0.ItemArticleBinding;
import com.microsoft.clarity.pb0.ItemArticleCategoryBinding;
import com.microsoft.clarity.pb0.ItemBadgeLockedBinding;
import com.microsoft.clarity.pb0.ItemBookFreeCallQuestionarieBinding;
import com.microsoft.clarity.pb0.ItemBundleCourseCertificateBinding;
import com.microsoft.clarity.pb0.ItemBundleCourseCertificateBindingV28Impl;
import com.microsoft.clarity.pb0.ItemBundleCourseListBinding;
import com.microsoft.clarity.pb0.ItemCategoryListBinding;
import com.microsoft.clarity.pb0.ItemCategoryMpCourseFeaturesBinding;
import com.microsoft.clarity.pb0.ItemCertCriteriaOperandBinding;
import com.microsoft.clarity.pb0.ItemCertCriteriaOperatorBinding;
import com.microsoft.clarity.pb0.ItemCertSectionBinding;
import com.microsoft.clarity.pb0.ItemCertSectionOperatorBinding;
import com.microsoft.clarity.pb0.ItemCertVoidBinding;
import com.microsoft.clarity.pb0.ItemCertificateBenefitsBinding;
import com.microsoft.clarity.pb0.ItemCertificateCriteriaHeadingBinding;
import com.microsoft.clarity.pb0.ItemCertificateCriteriaOperandBinding;
import com.microsoft.clarity.pb0.ItemClpCourseBinding;
import com.microsoft.clarity.pb0.ItemClpCourseLockedBinding;
import com.microsoft.clarity.pb0.ItemClpElectiveCourseBinding;
import com.microsoft.clarity.pb0.ItemCommonWebinarBinding;
import com.microsoft.clarity.pb0.ItemCommunityBottomSheetBinding;
import com.microsoft.clarity.pb0.ItemConnectedAccountsBinding;
import com.microsoft.clarity.pb0.ItemCountryCodeBinding;
import com.microsoft.clarity.pb0.ItemCourseCategoryPopularVideoBinding;
import com.microsoft.clarity.pb0.ItemCourseCourseUpgradeFeaturesBinding;
import com.microsoft.clarity.pb0.ItemCourseFaqBinding;
import com.microsoft.clarity.pb0.ItemCourseJobOpportunitiesBinding;
import com.microsoft.clarity.pb0.ItemCourseKeyFeaturesBinding;
import com.microsoft.clarity.pb0.ItemCoursePersonalisationCategoryBinding;
import com.microsoft.clarity.pb0.ItemCoursePersonalisationQuestionaireBinding;
import com.microsoft.clarity.pb0.ItemCoursePersonalisationQuestionaireBindingV28Impl;
import com.microsoft.clarity.pb0.ItemCourseReviewBinding;
import com.microsoft.clarity.pb0.ItemCourseSkillsBinding;
import com.microsoft.clarity.pb0.ItemCourseSummaryBinding;
import com.microsoft.clarity.pb0.ItemCourseSummaryPopupBinding;
import com.microsoft.clarity.pb0.ItemCrossSellCourseCardBinding;
import com.microsoft.clarity.pb0.ItemCrossSellCourseFeaturesBinding;
import com.microsoft.clarity.pb0.ItemCrossSellProgramLogosBinding;
import com.microsoft.clarity.pb0.ItemCtAddImageBinding;
import com.microsoft.clarity.pb0.ItemCtAddedImageBinding;
import com.microsoft.clarity.pb0.ItemCurriculumLessonBinding;
import com.microsoft.clarity.pb0.ItemCurriculumTopicBinding;
import com.microsoft.clarity.pb0.ItemEbookBinding;
import com.microsoft.clarity.pb0.ItemEbookCategoryBinding;
import com.microsoft.clarity.pb0.ItemEbookInRewardsBinding;
import com.microsoft.clarity.pb0.ItemEnterpriseAccountBinding;
import com.microsoft.clarity.pb0.ItemExclusiveBenefitsBinding;
import com.microsoft.clarity.pb0.ItemFaqSupportBinding;
import com.microsoft.clarity.pb0.ItemFreeCourseCategorySeeAllBinding;
import com.microsoft.clarity.pb0.ItemFrsFeedsBinding;
import com.microsoft.clarity.pb0.ItemGridLogoBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetBannerBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetCertificationCourseBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetCertificationCourseItemBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetCertificationCourseItemBindingV28Impl;
import com.microsoft.clarity.pb0.ItemHomeWidgetFreeResourcesBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetFrsMoreFeedsBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetFrsSegmentsBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalCardBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalCardItemBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalCardItemBindingV28Impl;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalGridBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalGridItemBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetHorizontalMultiRowCardBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetPersonalizedResourcesBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetRecommendedCourseBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetVerticalBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetVideoBinding;
import com.microsoft.clarity.pb0.ItemHomeWidgetVideoItemBinding;
import com.microsoft.clarity.pb0.ItemHorizontalCourseMultiRowBinding;
import com.microsoft.clarity.pb0.ItemHorizontalCourseMultiRowBindingV28Impl;
import com.microsoft.clarity.pb0.ItemLearningPathBinding;
import com.microsoft.clarity.pb0.ItemLearningPathBindingV28Impl;
import com.microsoft.clarity.pb0.ItemListTicketHeaderBinding;
import com.microsoft.clarity.pb0.ItemLoadingBinding;
import com.microsoft.clarity.pb0.ItemManageDownloadBinding;
import com.microsoft.clarity.pb0.ItemMonetizationCardBannerBinding;
import com.microsoft.clarity.pb0.ItemMpClpBinding;
import com.microsoft.clarity.pb0.ItemMycourseCertificationAndSkillupBinding;
import com.microsoft.clarity.pb0.ItemMycourseCertificationAndSkillupBindingV28Impl;
import com.microsoft.clarity.pb0.ItemMycourseMonetizationCardBinding;
import com.microsoft.clarity.pb0.ItemMycourseMpPgpClpBinding;
import com.microsoft.clarity.pb0.ItemMycourseMpPgpClpBindingV28Impl;
import com.microsoft.clarity.pb0.ItemNotificationListBinding;
import com.microsoft.clarity.pb0.ItemPaidCourseCategorySeeAllBinding;
import com.microsoft.clarity.pb0.ItemPaidReferralBinding;
import com.microsoft.clarity.pb0.ItemPaidReferralNewBinding;
import com.microsoft.clarity.pb0.ItemPdpCourseBinding;
import com.microsoft.clarity.pb0.ItemPreSalesRelatedCourseBinding;
import com.microsoft.clarity.pb0.ItemPresalesCourseListHeaderBinding;
import com.microsoft.clarity.pb0.ItemPresalesMpListBinding;
import com.microsoft.clarity.pb0.ItemPresalesMpListBindingV28Impl;
import com.microsoft.clarity.pb0.ItemPresalesPgListBinding;
import com.microsoft.clarity.pb0.ItemPresalesPgListBindingV28Impl;
import com.microsoft.clarity.pb0.ItemPricingTierBinding;
import com.microsoft.clarity.pb0.ItemPricingTierDescBinding;
import com.microsoft.clarity.pb0.ItemPricingTierSupportBinding;
import com.microsoft.clarity.pb0.ItemProjectsBinding;
import com.microsoft.clarity.pb0.ItemProjectsUpdatedBinding;
import com.microsoft.clarity.pb0.ItemPrsFeaturedFeedsBinding;
import com.microsoft.clarity.pb0.ItemPrsPopularFeedsBinding;
import com.microsoft.clarity.pb0.ItemPrsWeeklyReadsFeedsBinding;
import com.microsoft.clarity.pb0.ItemPrsWeeklyReadsFeedsBindingV28Impl;
import com.microsoft.clarity.pb0.ItemRecommendedLearningPathBinding;
import com.microsoft.clarity.pb0.ItemReferralBinding;
import com.microsoft.clarity.pb0.ItemResolutionSelectorBinding;
import com.microsoft.clarity.pb0.ItemResolutionsBinding;
import com.microsoft.clarity.pb0.ItemResourcesBinding;
import com.microsoft.clarity.pb0.ItemResourcesInRewardsBinding;
import com.microsoft.clarity.pb0.ItemRewardsCardBinding;
import com.microsoft.clarity.pb0.ItemRewardsCardBindingV28Impl;
import com.microsoft.clarity.pb0.ItemRewardsCareerGuidesBinding;
import com.microsoft.clarity.pb0.ItemRewardsCareerGuidesBindingV28Impl;
import com.microsoft.clarity.pb0.ItemRewardsMilestoneBinding;
import com.microsoft.clarity.pb0.ItemRewardsMilestoneWidgetBinding;
import com.microsoft.clarity.pb0.ItemRewardsResourcesBinding;
import com.microsoft.clarity.pb0.ItemRewardsResourcesBindingV28Impl;
import com.microsoft.clarity.pb0.ItemRewardsWidgetBinding;
import com.microsoft.clarity.pb0.ItemRewardsYoutubeVideosBinding;
import com.microsoft.clarity.pb0.ItemRewardsYoutubeVideosBindingV28Impl;
import com.microsoft.clarity.pb0.ItemSelfLearningHeaderBinding;
import com.microsoft.clarity.pb0.ItemSelfLearningSyllabusLessonBinding;
import com.microsoft.clarity.pb0.ItemSelfLearningSyllabusTopicBinding;
import com.microsoft.clarity.pb0.ItemSeparatorBinding;
import com.microsoft.clarity.pb0.ItemSimulationTestBinding;
import com.microsoft.clarity.pb0.ItemSimulationTestUpdatedBinding;
import com.microsoft.clarity.pb0.ItemSkillUpCredentialsCriteriaBinding;
import com.microsoft.clarity.pb0.ItemSkillupLearningStatsBinding;
import com.microsoft.clarity.pb0.ItemSkillupLearningStatsBindingV28Impl;
import com.microsoft.clarity.pb0.ItemSkillupLearningStatsCardBinding;
import com.microsoft.clarity.pb0.ItemSkillupLearningStatsCardBindingV28Impl;
import com.microsoft.clarity.pb0.ItemTdAddImageBinding;
import com.microsoft.clarity.pb0.ItemTdAddedImageBinding;
import com.microsoft.clarity.pb0.ItemTicketDetailsHeaderBinding;
import com.microsoft.clarity.pb0.ItemTicketDetailsThreadBinding;
import com.microsoft.clarity.pb0.ItemTicketListBinding;
import com.microsoft.clarity.pb0.ItemTimeSlotsBinding;
import com.microsoft.clarity.pb0.ItemTrainingScheduleBinding;
import com.microsoft.clarity.pb0.ItemUpgradeCourseCardBinding;
import com.microsoft.clarity.pb0.ItemVerticalCourseCardBinding;
import com.microsoft.clarity.pb0.ItemVerticalCourseCardBindingV28Impl;
import com.microsoft.clarity.pb0.ItemVerticleListWebinarBinding;
import com.microsoft.clarity.pb0.ItemWebinarCategoryBinding;
import com.microsoft.clarity.pb0.ItemWhiteSpaceBinding;
import com.microsoft.clarity.pb0.ItemWorkExperienceBinding;
import com.microsoft.clarity.pb0.ItemYoutubeVideoInRewardsBinding;
import com.microsoft.clarity.pb0.LayoutAwsWebViewBinding;
import com.microsoft.clarity.pb0.LayoutBadgeLockedBinding;
import com.microsoft.clarity.pb0.LayoutBookCallFinalStepHeaderBinding;
import com.microsoft.clarity.pb0.LayoutBookFreeCallHeaderBinding;
import com.microsoft.clarity.pb0.LayoutBookFreeCallSecondHeaderBinding;
import com.microsoft.clarity.pb0.LayoutBundleCertLockedBinding;
import com.microsoft.clarity.pb0.LayoutBundleCertLockedBindingV28Impl;
import com.microsoft.clarity.pb0.LayoutBundleCertStepOneBinding;
import com.microsoft.clarity.pb0.LayoutBundleCertStepTwoBinding;
import com.microsoft.clarity.pb0.LayoutBundleCriteriaBinding;
import com.microsoft.clarity.pb0.LayoutBundleProgressBinding;
import com.microsoft.clarity.pb0.LayoutCertificateCommunityBinding;
import com.microsoft.clarity.pb0.LayoutCertificateLockedViewBinding;
import com.microsoft.clarity.pb0.LayoutCertificateUnlockedViewBinding;
import com.microsoft.clarity.pb0.LayoutCourseAccessSuccessBinding;
import com.microsoft.clarity.pb0.LayoutCoursePersonaliseMainHeaderBinding;
import com.microsoft.clarity.pb0.LayoutCoursePersonaliseSecondaryHeaderBinding;
import com.microsoft.clarity.pb0.LayoutDeleteAccountBinding;
import com.microsoft.clarity.pb0.LayoutFlipLvcDetailsCardBinding;
import com.microsoft.clarity.pb0.LayoutFlipLvcDetailsCardBindingV28Impl;
import com.microsoft.clarity.pb0.LayoutLvcMsgCardBinding;
import com.microsoft.clarity.pb0.LayoutNotificationPermissionBinding;
import com.microsoft.clarity.pb0.LayoutOverviewFaqBinding;
import com.microsoft.clarity.pb0.LayoutPaidBookCallHeaderBinding;
import com.microsoft.clarity.pb0.LayoutPaidBookCallSecondHeaderBinding;
import com.microsoft.clarity.pb0.LayoutPlayerErrorPageBinding;
import com.microsoft.clarity.pb0.LayoutPremiumCertificateBinding;
import com.microsoft.clarity.pb0.LayoutProfileEditAcademicBinding;
import com.microsoft.clarity.pb0.LayoutProfileEditBasicBinding;
import com.microsoft.clarity.pb0.LayoutProfileEditContactBinding;
import com.microsoft.clarity.pb0.LayoutProfileEditOutcomeBinding;
import com.microsoft.clarity.pb0.LayoutProfileEditProfessionalBinding;
import com.microsoft.clarity.pb0.LayoutScratchCardRevealedBinding;
import com.microsoft.clarity.pb0.LayoutScratchCardRewardBinding;
import com.microsoft.clarity.pb0.LayoutScratchCardUnrevealedBinding;
import com.microsoft.clarity.pb0.LayoutSkillupCertificatePaymentBinding;
import com.microsoft.clarity.pb0.LayoutUpgradeNewFragmentBinding;
import com.microsoft.clarity.pb0.LayoutVideoHtmlContentBinding;
import com.microsoft.clarity.pb0.LayoutWebinarRegistrationBinding;
import com.microsoft.clarity.pb0.LayoutWebinarThankYouBinding;
import com.microsoft.clarity.pb0.OnboardingPersonalBinding;
import com.microsoft.clarity.pb0.PaidActivityBookFreeCallBindingImpl;
import com.microsoft.clarity.pb0.RewardHeaderBinding;
import com.microsoft.clarity.pb0.ShimmerActivityCourseCategoryBinding;
import com.microsoft.clarity.pb0.ShimmerActivityPresalesBinding;
import com.microsoft.clarity.pb0.ShimmerActivityPricingTierBinding;
import com.microsoft.clarity.pb0.ShimmerCertificateBinding;
import com.microsoft.clarity.pb0.ShimmerDialogCourseTriggerBinding;
import com.microsoft.clarity.pb0.ShimmerFragmentPreSalesOverviewBinding;
import com.microsoft.clarity.pb0.ShimmerItemHomeVerticalListBinding;
import com.microsoft.clarity.pb0.ShimmerItemSeeAllCoursesBinding;
import com.microsoft.clarity.pb0.ShimmerItemSeeAllCoursesListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as a lookup table on top of the data binding DataBinderMapper contract. It holds no
 * per-instance state, so every instance answers the same way. The only shared state is the two
 * static maps, and both are complete before any method can run. The dense index is the key that
 * ties the pieces together: a layout's position in layoutIdIndex decides which factory method
 * handles it and which case label builds it. Renumbering one entry without moving its case would
 * route that layout to the wrong switch or to a case that builds another class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps R.layout resource ids, which are large and scattered, to consecutive indices 1 through
     * 346. Those indices can be cut into fixed blocks and switched on. The initial capacity of 346
     * equals the number of put calls below, so the array does not need to grow while the static
     * block runs. SparseIntArray.get returns 0 for an absent key, and no entry stores 0, so a 0
     * from the lookup means this module does not know the layout.
     */
    private static final SparseIntArray layoutIdIndex = new SparseIntArray(346);

    static {
        // Numbering starts at 1 rather than 0 so that the 0 SparseIntArray returns for a missing
        // key never clashes with a real entry. Each index also fixes its factory: (index - 1) / 50
        // selects the block. For activity_account, index 1 gives (1 - 1) / 50 = 0, so it goes to
        // createActivityAndSheetBinding, which has a case 1 for it.
        layoutIdIndex.put(R.layout.activity_account, 1);
        layoutIdIndex.put(R.layout.activity_all_resources, 2);
        layoutIdIndex.put(R.layout.activity_book_free_call, 3);
        layoutIdIndex.put(R.layout.activity_chapter_quiz, 4);
        layoutIdIndex.put(R.layout.activity_clp_course_details, 5);
        layoutIdIndex.put(R.layout.activity_clp_detail, 6);
        layoutIdIndex.put(R.layout.activity_connected_accounts, 7);
        layoutIdIndex.put(R.layout.activity_container, 8);
        layoutIdIndex.put(R.layout.activity_content_player, 9);
        layoutIdIndex.put(R.layout.activity_course_category, 10);
        layoutIdIndex.put(R.layout.activity_course_personalisation, 11);
        layoutIdIndex.put(R.layout.activity_course_update, 12);
        layoutIdIndex.put(R.layout.activity_create_ticket, 13);
        layoutIdIndex.put(R.layout.activity_enterprise, 14);
        layoutIdIndex.put(R.layout.activity_faq, 15);
        layoutIdIndex.put(R.layout.activity_frs_details, 16);
        // activity_home gets index 17, so (17 - 1) / 50 = 0. Like every index from 1 to 50, it is
        // built by the first factory method.
        layoutIdIndex.put(R.layout.activity_home, 17);
        layoutIdIndex.put(R.layout.activity_ibm_webview, 18);
        layoutIdIndex.put(R.layout.activity_interactive_content, 19);
        layoutIdIndex.put(R.layout.activity_list_ticket, 20);
        layoutIdIndex.put(R.layout.activity_lms_course_details, 21);
        layoutIdIndex.put(R.layout.activity_login, 22);
        layoutIdIndex.put(R.layout.activity_manage_download, 23);
        layoutIdIndex.put(R.layout.activity_master_pg_program, 24);
        layoutIdIndex.put(R.layout.activity_mp_pg_clp_courses, 25);
        layoutIdIndex.put(R.layout.activity_notification_list, 26);
        layoutIdIndex.put(R.layout.activity_onboarding_details, 27);
        layoutIdIndex.put(R.layout.activity_payment_screen, 28);
        layoutIdIndex.put(R.layout.activity_popular_resources, 29);
        layoutIdIndex.put(R.layout.activity_pre_sales_course, 30);
        layoutIdIndex.put(R.layout.activity_pricing_tier, 31);
        layoutIdIndex.put(R.layout.activity_profile_details, 32);
        layoutIdIndex.put(R.layout.activity_recommended_course, 33);
        layoutIdIndex.put(R.layout.activity_scholarship, 34);
        layoutIdIndex.put(R.layout.activity_see_all_courses, 35);
        layoutIdIndex.put(R.layout.activity_skillup_credentials, 36);
        layoutIdIndex.put(R.layout.activity_sl_web_view, 37);
        layoutIdIndex.put(R.layout.activity_splash_screen, 38);
        layoutIdIndex.put(R.layout.activity_ticket_details, 39);
        layoutIdIndex.put(R.layout.activity_webinar_registration, 40);
        // The bottom_sheet layouts take indices 41 to 50. They share the first block with the
        // activity layouts because blocks follow the index count, not the layout kind. For
        // example, (41 - 1) / 50 = 0.
        layoutIdIndex.put(R.layout.bottom_sheet_attendance_guidelines, 41);
        layoutIdIndex.put(R.layout.bottom_sheet_cohort_details, 42);
        layoutIdIndex.put(R.layout.bottom_sheet_course_card, 43);
        layoutIdIndex.put(R.layout.bottom_sheet_fragment_project_feedback, 44);
        layoutIdIndex.put(R.layout.bottom_sheet_learning_log, 45);
        layoutIdIndex.put(R.layout.bottom_sheet_lms, 46);
        layoutIdIndex.put(R.layout.bottom_sheet_password_info, 47);
        layoutIdIndex.put(R.layout.bottom_sheet_profile, 48);
        layoutIdIndex.put(R.layout.bottom_sheet_ticket_creation_info, 49);
        // Index 50 is the last one in the first block: (50 - 1) / 50 = 0 under integer division.
        // Adding an entry here without renumbering the rest would push index 51 onward into the
        // wrong factory.
        layoutIdIndex.put(R.layout.bottom_sheet_validity_table, 50);
        // Index 51 starts the second block: (51 - 1) / 50 = 1, which routes content_drop_query to
        // createDialogAndFragmentBinding, whose first case label is 51.
        layoutIdIndex.put(R.layout.content_drop_query, 51);
        layoutIdIndex.put(R.layout.custom_chapter_quiz_list_item, 52);
        layoutIdIndex.put(R.layout.custom_clp_certificate_item_new, 53);
        layoutIdIndex.put(R.layout.custom_clp_courses_list_item, 54);
        layoutIdIndex.put(R.layout.custom_clp_elective_courses_header, 55);
        layoutIdIndex.put(R.layout.custom_clp_elective_courses_list_item, 56);
        layoutIdIndex.put(R.layout.custom_clp_step_courses_item, 57);
        layoutIdIndex.put(R.layout.custom_clp_step_new, 58);
        layoutIdIndex.put(R.layout.custom_clp_step_option_item, 59);
        layoutIdIndex.put(R.layout.custom_error_screen, 60);
        layoutIdIndex.put(R.layout.custom_syllabus_error_screen, 61);
        layoutIdIndex.put(R.layout.custome_clp_mp_header_item_new, 62);
        layoutIdIndex.put(R.layout.dialog_cancel_downloads, 63);
        layoutIdIndex.put(R.layout.dialog_certificate, 64);
        layoutIdIndex.put(R.layout.dialog_certificate_nps_rating, 65);
        layoutIdIndex.put(R.layout.dialog_class_not_started, 66);
        layoutIdIndex.put(R.layout.dialog_community_web_page, 67);
        layoutIdIndex.put(R.layout.dialog_configuration, 68);
        layoutIdIndex.put(R.layout.dialog_country_code_selection, 69);
        layoutIdIndex.put(R.layout.dialog_course_enrollment, 70);
        layoutIdIndex.put(R.layout.dialog_course_not_supported, 71);
        layoutIdIndex.put(R.layout.dialog_course_trigger, 72);
        layoutIdIndex.put(R.layout.dialog_drop_query, 73);
        layoutIdIndex.put(R.layout.dialog_drop_query_composeview, 74);
        layoutIdIndex.put(R.layout.dialog_force_logout, 75);
        layoutIdIndex.put(R.layout.dialog_help_support_web_page, 76);
        layoutIdIndex.put(R.layout.dialog_jobs_web_page, 77);
        layoutIdIndex.put(R.layout.dialog_linked_in, 78);
        layoutIdIndex.put(R.layout.dialog_paid_referral_webview, 79);
        layoutIdIndex.put(R.layout.dialog_plc_criteria, 80);
        layoutIdIndex.put(R.layout.dialog_purchase_confirmation, 81);
        layoutIdIndex.put(R.layout.dialog_referral_web_page, 82);
        layoutIdIndex.put(R.layout.dialog_registration_limit, 83);
        layoutIdIndex.put(R.layout.dialog_resolution_selector, 84);
        layoutIdIndex.put(R.layout.dialog_review, 85);
        layoutIdIndex.put(R.layout.dialog_scholarship_web_page, 86);
        layoutIdIndex.put(R.layout.dialog_support, 87);
        layoutIdIndex.put(R.layout.dialog_taining_schedule, 88);
        layoutIdIndex.put(R.layout.dialog_thank_you, 89);
        layoutIdIndex.put(R.layout.dialog_tnc, 90);
        layoutIdIndex.put(R.layout.dialog_update_app, 91);
        layoutIdIndex.put(R.layout.double_ended_slider, 92);
        layoutIdIndex.put(R.layout.enrolment_locked_layout, 93);
        layoutIdIndex.put(R.layout.flip_item_self_learning_syllabus_lesson, 94);
        layoutIdIndex.put(R.layout.flip_item_self_learning_syllabus_topic, 95);
        layoutIdIndex.put(R.layout.flip_item_selft_learning_header, 96);
        layoutIdIndex.put(R.layout.fragment_account, 97);
        layoutIdIndex.put(R.layout.fragment_account_root, 98);
        layoutIdIndex.put(R.layout.fragment_article, 99);
        // fragment_badge_congrats has a single index, 100, even though five qualified variants of
        // the layout exist. The index only names the layout; the tag on the inflated view later
        // picks one of five binding classes. Index 100 is the last one in the second block: (100 -
        // 1) / 50 = 1.
        layoutIdIndex.put(R.layout.fragment_badge_congrats, 100);
        // Index 101 moves to the third block: (101 - 1) / 50 = 2, so fragment_badges and the
        // fragment layouts after it are handled by createFragmentBinding.
        layoutIdIndex.put(R.layout.fragment_badges, 101);
        layoutIdIndex.put(R.layout.fragment_bottomsheet_badge_info, 102);
        layoutIdIndex.put(R.layout.fragment_bottomsheet_cross_sell, 103);
        layoutIdIndex.put(R.layout.fragment_bundle_certificate, 104);
        layoutIdIndex.put(R.layout.fragment_bundle_certificate_criteria, 105);
        layoutIdIndex.put(R.layout.fragment_cc_skillup, 106);
        layoutIdIndex.put(R.layout.fragment_chapter_quiz, 107);
        layoutIdIndex.put(R.layout.fragment_chapter_quiz_result, 108);
        layoutIdIndex.put(R.layout.fragment_claim_cert, 109);
        layoutIdIndex.put(R.layout.fragment_cross_sell, 110);
        layoutIdIndex.put(R.layout.fragment_dialog_learning_logs, 111);
        layoutIdIndex.put(R.layout.fragment_ebook, 112);
        layoutIdIndex.put(R.layout.fragment_enterprise_acount, 113);
        layoutIdIndex.put(R.layout.fragment_enterprise_forgot_password, 114);
        layoutIdIndex.put(R.layout.fragment_enterprise_launch, 115);
        layoutIdIndex.put(R.layout.fragment_enterprise_sign_in, 116);
        layoutIdIndex.put(R.layout.fragment_flip_learning_live_classes, 117);
        layoutIdIndex.put(R.layout.fragment_flip_self_learning, 118);
        layoutIdIndex.put(R.layout.fragment_forgot_password, 119);
        // fragment_home (index 120) has two variants, a base layout and a layout-v28 one. Both
        // share this index, and the factory tells them apart by tag.
        layoutIdIndex.put(R.layout.fragment_home, 120);
        layoutIdIndex.put(R.layout.fragment_labs, 121);
        layoutIdIndex.put(R.layout.fragment_learning_path, 122);
        layoutIdIndex.put(R.layout.fragment_live_class, 123);
        layoutIdIndex.put(R.layout.fragment_live_class_recording_web_view, 124);
        layoutIdIndex.put(R.layout.fragment_lvc_classes, 125);
        layoutIdIndex.put(R.layout.fragment_lvc_recording, 126);
        layoutIdIndex.put(R.layout.fragment_mp_pg_clp, 127);
        layoutIdIndex.put(R.layout.fragment_my_courses, 128);
        // fragment_onboarding (index 129) has a base variant and a layout-sw600dp variant. One
        // index serves both, and the tag decides the class.
        layoutIdIndex.put(R.layout.fragment_onboarding, 129);
        layoutIdIndex.put(R.layout.fragment_onboarding_outcome, 130);
        layoutIdIndex.put(R.layout.fragment_onboarding_personal, 131);
        layoutIdIndex.put(R.layout.fragment_onboarding_professional, 132);
        layoutIdIndex.put(R.layout.fragment_otp_verification, 133);
        layoutIdIndex.put(R.layout.fragment_phone_number, 134);
        layoutIdIndex.put(R.layout.fragment_pre_sales_overview, 135);
        layoutIdIndex.put(R.layout.fragment_pre_sales_related, 136);
        layoutIdIndex.put(R.layout.fragment_pre_sales_syllabus, 137);
        layoutIdIndex.put(R.layout.fragment_profile_data, 138);
        layoutIdIndex.put(R.layout.fragment_profile_edit, 139);
        layoutIdIndex.put(R.layout.fragment_project, 140);
        // fragment_resources takes index 141. Its factory case accepts only the layout-xhdpi tag,
        // and LayoutTagMap lists only that tag for this id.
        layoutIdIndex.put(R.layout.fragment_resources, 141);
        layoutIdIndex.put(R.layout.fragment_rewards, 142);
        layoutIdIndex.put(R.layout.fragment_scholarship_acknowledgement, 143);
        layoutIdIndex.put(R.layout.fragment_scholarship_personal_info, 144);
        layoutIdIndex.put(R.layout.fragment_scholarship_qualification_info, 145);
        layoutIdIndex.put(R.layout.fragment_self_learning, 146);
        layoutIdIndex.put(R.layout.fragment_session_details, 147);
        layoutIdIndex.put(R.layout.fragment_sign_in_with_mail, 148);
        layoutIdIndex.put(R.layout.fragment_sign_up_with_mail, 149);
        // Index 150 closes the third block: (150 - 1) / 50 = 2 under integer division.
        layoutIdIndex.put(R.layout.fragment_simulation_test, 150);
        // Index 151 opens the fourth block: (151 - 1) / 50 = 3, so fragment_skillup_credentials is
        // built by createFragmentAndItemBinding.
        layoutIdIndex.put(R.layout.fragment_skillup_credentials, 151);
        layoutIdIndex.put(R.layout.fragment_social_sign_in, 152);
        layoutIdIndex.put(R.layout.fragment_social_sign_up, 153);
        layoutIdIndex.put(R.layout.fragment_sso_launch, 154);
        layoutIdIndex.put(R.layout.fragment_sso_webview, 155);
        layoutIdIndex.put(R.layout.fragment_upgrade, 156);
        layoutIdIndex.put(R.layout.fragment_upgrade_new, 157);
        layoutIdIndex.put(R.layout.fragment_webinar, 158);
        layoutIdIndex.put(R.layout.generic_dialog, 159);
        layoutIdIndex.put(R.layout.generic_web_page, 160);
        layoutIdIndex.put(R.layout.horizontal_item_webinar, 161);
        layoutIdIndex.put(R.layout.item_academic_experience, 162);
        // item_access_days_widget (index 163) is one of many item layouts with a layout-v28 twin.
        // Both twins resolve to this single index.
        layoutIdIndex.put(R.layout.item_access_days_widget, 163);
        // item_account_category (index 164) has only density-qualified variants, layout-hdpi and
        // layout-xhdpi. The factory accepts those two tags and no base layout tag.
        layoutIdIndex.put(R.layout.item_account_category, 164);
        layoutIdIndex.put(R.layout.item_account_footer, 165);
        layoutIdIndex.put(R.layout.item_account_header, 166);
        layoutIdIndex.put(R.layout.item_account_item, 167);
        layoutIdIndex.put(R.layout.item_article, 168);
        layoutIdIndex.put(R.layout.item_article_category, 169);
        layoutIdIndex.put(R.layout.item_badge_locked, 170);
        layoutIdIndex.put(R.layout.item_book_free_call_questionarie, 171);
        layoutIdIndex.put(R.layout.item_bundle_course_certificate, 172);
        layoutIdIndex.put(R.layout.item_bundle_course_list, 173);
        layoutIdIndex.put(R.layout.item_category_list, 174);
        layoutIdIndex.put(R.layout.item_category_mp_course_features, 175);
        layoutIdIndex.put(R.layout.item_cert_criteria_operand, 176);
        layoutIdIndex.put(R.layout.item_cert_criteria_operator, 177);
        layoutIdIndex.put(R.layout.item_cert_section, 178);
        layoutIdIndex.put(R.layout.item_cert_section_operator, 179);
        layoutIdIndex.put(R.layout.item_cert_void, 180);
        layoutIdIndex.put(R.layout.item_certificate_benefits, 181);
        layoutIdIndex.put(R.layout.item_certificate_criteria_heading, 182);
        layoutIdIndex.put(R.layout.item_certificate_criteria_operand, 183);
        layoutIdIndex.put(R.layout.item_clp_course, 184);
        layoutIdIndex.put(R.layout.item_clp_course_locked, 185);
        layoutIdIndex.put(R.layout.item_clp_elective_course, 186);
        layoutIdIndex.put(R.layout.item_common_webinar, 187);
        layoutIdIndex.put(R.layout.item_community_bottom_sheet, 188);
        layoutIdIndex.put(R.layout.item_connected_accounts, 189);
        layoutIdIndex.put(R.layout.item_country_code, 190);
        layoutIdIndex.put(R.layout.item_course_category_popular_video, 191);
        layoutIdIndex.put(R.layout.item_course_course_upgrade_features, 192);
        layoutIdIndex.put(R.layout.item_course_faq, 193);
        layoutIdIndex.put(R.layout.item_course_job_opportunities, 194);
        layoutIdIndex.put(R.layout.item_course_key_features, 195);
        layoutIdIndex.put(R.layout.item_course_personalisation_category, 196);
        layoutIdIndex.put(R.layout.item_course_personalisation_questionaire, 197);
        layoutIdIndex.put(R.layout.item_course_review, 198);
        layoutIdIndex.put(R.layout.item_course_skills, 199);
        // Index 200 is the last one in the fourth block: (200 - 1) / 50 = 3.
        layoutIdIndex.put(R.layout.item_course_summary, 200);
        // Index 201 begins the fifth block: (201 - 1) / 50 = 4, handled by createItemBinding.
        layoutIdIndex.put(R.layout.item_course_summary_popup, 201);
        layoutIdIndex.put(R.layout.item_cross_sell_course_card, 202);
        layoutIdIndex.put(R.layout.item_cross_sell_course_features, 203);
        layoutIdIndex.put(R.layout.item_cross_sell_program_logos, 204);
        layoutIdIndex.put(R.layout.item_ct_add_image, 205);
        layoutIdIndex.put(R.layout.item_ct_added_image, 206);
        layoutIdIndex.put(R.layout.item_curriculum_lesson, 207);
        layoutIdIndex.put(R.layout.item_curriculum_topic, 208);
        layoutIdIndex.put(R.layout.item_ebook, 209);
        layoutIdIndex.put(R.layout.item_ebook_category, 210);
        layoutIdIndex.put(R.layout.item_ebook_in_rewards, 211);
        layoutIdIndex.put(R.layout.item_enterprise_account, 212);
        layoutIdIndex.put(R.layout.item_exclusive_benefits, 213);
        layoutIdIndex.put(R.layout.item_faq_support, 214);
        layoutIdIndex.put(R.layout.item_free_course_category_see_all, 215);
        layoutIdIndex.put(R.layout.item_frs_feeds, 216);
        layoutIdIndex.put(R.layout.item_grid_logo, 217);
        layoutIdIndex.put(R.layout.item_home_widget_banner, 218);
        layoutIdIndex.put(R.layout.item_home_widget_certification_course, 219);
        layoutIdIndex.put(R.layout.item_home_widget_certification_course_item, 220);
        layoutIdIndex.put(R.layout.item_home_widget_free_resources, 221);
        layoutIdIndex.put(R.layout.item_home_widget_frs_more_feeds, 222);
        layoutIdIndex.put(R.layout.item_home_widget_frs_segments, 223);
        layoutIdIndex.put(R.layout.item_home_widget_horizontal_card, 224);
        layoutIdIndex.put(R.layout.item_home_widget_horizontal_card_item, 225);
        layoutIdIndex.put(R.layout.item_home_widget_horizontal_grid, 226);
        layoutIdIndex.put(R.layout.item_home_widget_horizontal_grid_item, 227);
        layoutIdIndex.put(R.layout.item_home_widget_horizontal_multi_row_card, 228);
        layoutIdIndex.put(R.layout.item_home_widget_personalized_resources, 229);
        layoutIdIndex.put(R.layout.item_home_widget_recommended_course, 230);
        layoutIdIndex.put(R.layout.item_home_widget_vertical, 231);
        layoutIdIndex.put(R.layout.item_home_widget_video, 232);
        layoutIdIndex.put(R.layout.item_home_widget_video_item, 233);
        layoutIdIndex.put(R.layout.item_horizontal_course_multi_row, 234);
        layoutIdIndex.put(R.layout.item_learning_path, 235);
        layoutIdIndex.put(R.layout.item_list_ticket_header, 236);
        layoutIdIndex.put(R.layout.item_loading, 237);
        layoutIdIndex.put(R.layout.item_manage_download, 238);
        layoutIdIndex.put(R.layout.item_monetization_card_banner, 239);
        layoutIdIndex.put(R.layout.item_mp_clp, 240);
        layoutIdIndex.put(R.layout.item_mycourse_certification_and_skillup, 241);
        layoutIdIndex.put(R.layout.item_mycourse_monetization_card, 242);
        layoutIdIndex.put(R.layout.item_mycourse_mp_pgp_clp, 243);
        layoutIdIndex.put(R.layout.item_notification_list, 244);
        layoutIdIndex.put(R.layout.item_paid_course_category_see_all, 245);
        layoutIdIndex.put(R.layout.item_paid_referral, 246);
        layoutIdIndex.put(R.layout.item_paid_referral_new, 247);
        layoutIdIndex.put(R.layout.item_pdp_course, 248);
        layoutIdIndex.put(R.layout.item_pre_sales_related_course, 249);
        // Index 250 ends the fifth block: (250 - 1) / 50 = 4.
        layoutIdIndex.put(R.layout.item_presales_course_list_header, 250);
        // Index 251 begins the sixth block: (251 - 1) / 50 = 5, handled by
        // createItemLayoutBinding. Its base and layout-v28 variants share this index.
        layoutIdIndex.put(R.layout.item_presales_mp_list, 251);
        layoutIdIndex.put(R.layout.item_presales_pg_list, 252);
        layoutIdIndex.put(R.layout.item_pricing_tier, 253);
        layoutIdIndex.put(R.layout.item_pricing_tier_desc, 254);
        layoutIdIndex.put(R.layout.item_pricing_tier_support, 255);
        layoutIdIndex.put(R.layout.item_projects, 256);
        layoutIdIndex.put(R.layout.item_projects_updated, 257);
        layoutIdIndex.put(R.layout.item_prs_featured_feeds, 258);
        layoutIdIndex.put(R.layout.item_prs_popular_feeds, 259);
        layoutIdIndex.put(R.layout.item_prs_weekly_reads_feeds, 260);
        layoutIdIndex.put(R.layout.item_recommended_learning_path, 261);
        layoutIdIndex.put(R.layout.item_referral, 262);
        layoutIdIndex.put(R.layout.item_resolution_selector, 263);
        layoutIdIndex.put(R.layout.item_resolutions, 264);
        layoutIdIndex.put(R.layout.item_resources, 265);
        layoutIdIndex.put(R.layout.item_resources_in_rewards, 266);
        layoutIdIndex.put(R.layout.item_rewards_card, 267);
        layoutIdIndex.put(R.layout.item_rewards_career_guides, 268);
        layoutIdIndex.put(R.layout.item_rewards_milestone, 269);
        layoutIdIndex.put(R.layout.item_rewards_milestone_widget, 270);
        layoutIdIndex.put(R.layout.item_rewards_resources, 271);
        layoutIdIndex.put(R.layout.item_rewards_widget, 272);
        layoutIdIndex.put(R.layout.item_rewards_youtube_videos, 273);
        layoutIdIndex.put(R.layout.item_self_learning_header, 274);
        layoutIdIndex.put(R.layout.item_self_learning_syllabus_lesson, 275);
        layoutIdIndex.put(R.layout.item_self_learning_syllabus_topic, 276);
        layoutIdIndex.put(R.layout.item_separator, 277);
        layoutIdIndex.put(R.layout.item_simulation_test, 278);
        layoutIdIndex.put(R.layout.item_simulation_test_updated, 279);
        layoutIdIndex.put(R.layout.item_skill_up_credentials_criteria, 280);
        layoutIdIndex.put(R.layout.item_skillup_learning_stats, 281);
        layoutIdIndex.put(R.layout.item_skillup_learning_stats_card, 282);
        layoutIdIndex.put(R.layout.item_td_add_image, 283);
        layoutIdIndex.put(R.layout.item_td_added_image, 284);
        layoutIdIndex.put(R.layout.item_ticket_details_header, 285);
        layoutIdIndex.put(R.layout.item_ticket_details_thread, 286);
        layoutIdIndex.put(R.layout.item_ticket_list, 287);
        layoutIdIndex.put(R.layout.item_time_slots, 288);
        layoutIdIndex.put(R.layout.item_training_schedule, 289);
        layoutIdIndex.put(R.layout.item_upgrade_course_card, 290);
        layoutIdIndex.put(R.layout.item_vertical_course_card, 291);
        layoutIdIndex.put(R.layout.item_verticle_list_webinar, 292);
        layoutIdIndex.put(R.layout.item_webinar_category, 293);
        layoutIdIndex.put(R.layout.item_white_space, 294);
        layoutIdIndex.put(R.layout.item_work_experience, 295);
        layoutIdIndex.put(R.layout.item_youtube_video_in_rewards, 296);
        layoutIdIndex.put(R.layout.layout_aws_web_view, 297);
        layoutIdIndex.put(R.layout.layout_badge_locked, 298);
        layoutIdIndex.put(R.layout.layout_book_call_final_step_header, 299);
        // Index 300 ends the sixth block: (300 - 1) / 50 = 5.
        layoutIdIndex.put(R.layout.layout_book_free_call_header, 300);
        // Index 301 begins the seventh and last block: (301 - 1) / 50 = 6, handled by
        // createLayoutBinding.
        layoutIdIndex.put(R.layout.layout_book_free_call_second_header, 301);
        layoutIdIndex.put(R.layout.layout_bundle_cert_locked, 302);
        layoutIdIndex.put(R.layout.layout_bundle_cert_step_one, 303);
        layoutIdIndex.put(R.layout.layout_bundle_cert_step_two, 304);
        // Index 305 is the only one the View[] overload of getDataBinder builds a binding for. Any
        // other index passed with an array returns null there. Moving layout_bundle_criteria to
        // another index would need the literal 305 in that overload changed too.
        layoutIdIndex.put(R.layout.layout_bundle_criteria, 305);
        layoutIdIndex.put(R.layout.layout_bundle_progress, 306);
        layoutIdIndex.put(R.layout.layout_certificate_community, 307);
        layoutIdIndex.put(R.layout.layout_certificate_locked_view, 308);
        layoutIdIndex.put(R.layout.layout_certificate_unlocked_view, 309);
        layoutIdIndex.put(R.layout.layout_course_access_success, 310);
        layoutIdIndex.put(R.layout.layout_course_personalise_main_header, 311);
        layoutIdIndex.put(R.layout.layout_course_personalise_secondary_header, 312);
        layoutIdIndex.put(R.layout.layout_delete_account, 313);
        layoutIdIndex.put(R.layout.layout_flip_lvc_details_card, 314);
        layoutIdIndex.put(R.layout.layout_lvc_msg_card, 315);
        layoutIdIndex.put(R.layout.layout_notification_permission, 316);
        layoutIdIndex.put(R.layout.layout_overview_faq, 317);
        layoutIdIndex.put(R.layout.layout_paid_book_call_header, 318);
        layoutIdIndex.put(R.layout.layout_paid_book_call_second_header, 319);
        layoutIdIndex.put(R.layout.layout_player_error_page, 320);
        layoutIdIndex.put(R.layout.layout_premium_certificate, 321);
        layoutIdIndex.put(R.layout.layout_profile_edit_academic, 322);
        layoutIdIndex.put(R.layout.layout_profile_edit_basic, 323);
        layoutIdIndex.put(R.layout.layout_profile_edit_contact, 324);
        layoutIdIndex.put(R.layout.layout_profile_edit_outcome, 325);
        layoutIdIndex.put(R.layout.layout_profile_edit_professional, 326);
        layoutIdIndex.put(R.layout.layout_scratch_card_revealed, 327);
        layoutIdIndex.put(R.layout.layout_scratch_card_reward, 328);
        layoutIdIndex.put(R.layout.layout_scratch_card_unrevealed, 329);
        layoutIdIndex.put(R.layout.layout_skillup_certificate_payment, 330);
        layoutIdIndex.put(R.layout.layout_upgrade_new_fragment, 331);
        layoutIdIndex.put(R.layout.layout_video_html_content, 332);
        layoutIdIndex.put(R.layout.layout_webinar_registration, 333);
        layoutIdIndex.put(R.layout.layout_webinar_thank_you, 334);
        layoutIdIndex.put(R.layout.onboarding_personal, 335);
        layoutIdIndex.put(R.layout.paid_activity_book_free_call, 336);
        layoutIdIndex.put(R.layout.reward_header, 337);
        layoutIdIndex.put(R.layout.shimmer_activity_course_category, 338);
        layoutIdIndex.put(R.layout.shimmer_activity_presales, 339);
        layoutIdIndex.put(R.layout.shimmer_activity_pricing_tier, 340);
        layoutIdIndex.put(R.layout.shimmer_certificate, 341);
        layoutIdIndex.put(R.layout.shimmer_dialog_course_trigger, 342);
        layoutIdIndex.put(R.layout.shimmer_fragment_pre_sales_overview, 343);
        layoutIdIndex.put(R.layout.shimmer_item_home_vertical_list, 344);
        layoutIdIndex.put(R.layout.shimmer_item_see_all_courses, 345);
        // Index 346 is the highest: (346 - 1) / 50 = 6 under integer division. The seven blocks 0
        // to 6 therefore cover every index in the table. Adding entries past 350 would give
        // quotient 7, which the dispatch switch does not route to any factory.
        layoutIdIndex.put(R.layout.shimmer_item_see_all_courses_list, 346);
    }

    /**
     * Returns the mappers this one depends on. Only one is listed: the mapper from the data
     * binding library's baseAdapters package. The framework merges these, so layouts and BR ids
     * this class returns null or 0 for can still be resolved by that mapper.
     */
    @Override
    public List collectDependencies() {
        // Capacity 1 matches the single dependency added next, so the list never grows.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds bindings for indices 1 through 50. Each case compares the view's tag with the one tag
     * string known for that layout. On a match it builds that class; on any other tag it throws
     * IllegalArgumentException naming the layout and the received tag. Any index outside 1 to 50
     * falls to the default and gives null. getDataBinder only calls this method when (index - 1) /
     * 50 is 0, so the default is not reached through that path.
     */
    private final ViewDataBinding createActivityAndSheetBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 1:
                // The literal is the receiver of equals, so a tag that is not a String just fails
                // the comparison and reaches the throw below instead of failing with a
                // ClassCastException. The tag format is the qualifier folder, a slash, the layout
                // name and a "_0" suffix.
                if ("layout/activity_account_0".equals(obj)) {
                    return new com.microsoft.clarity.pb0.ActivityAccountBindingImpl(bVar, view);
                }
                // Only the base-folder tag is accepted here. A root view tagged
                // "layout-v28/activity_account_0" would still be rejected, because no such variant
                // is listed for this layout. The message includes the received value to show which
                // tag reached the check.
                throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + obj);
            case 2:
                if ("layout/activity_all_resources_0".equals(obj)) {
                    return new ActivityAllResourcesBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_resources is invalid. Received: " + obj);
            case 3:
                if ("layout/activity_book_free_call_0".equals(obj)) {
                    return new ActivityBookFreeCallBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_book_free_call is invalid. Received: " + obj);
            case 4:
                if ("layout/activity_chapter_quiz_0".equals(obj)) {
                    return new ActivityChapterQuizBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_chapter_quiz is invalid. Received: " + obj);
            case 5:
                if ("layout/activity_clp_course_details_0".equals(obj)) {
                    // This case builds ActivityClpCourseDetailsBinding directly rather than a
                    // class with an Impl suffix. The mapper just calls whatever constructor the
                    // case names, with the component and the root view.
                    return new ActivityClpCourseDetailsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_clp_course_details is invalid. Received: " + obj);
            case 6:
                if ("layout/activity_clp_detail_0".equals(obj)) {
                    return new ActivityClpDetailBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_clp_detail is invalid. Received: " + obj);
            case 7:
                if ("layout/activity_connected_accounts_0".equals(obj)) {
                    return new ActivityConnectedAccountsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_connected_accounts is invalid. Received: " + obj);
            case 8:
                if ("layout/activity_container_0".equals(obj)) {
                    return new ActivityContainerBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + obj);
            case 9:
                if ("layout/activity_content_player_0".equals(obj)) {
                    return new ActivityContentPlayerBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_content_player is invalid. Received: " + obj);
            case 10:
                if ("layout/activity_course_category_0".equals(obj)) {
                    return new ActivityCourseCategoryBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_course_category is invalid. Received: " + obj);
            case 11:
                if ("layout/activity_course_personalisation_0".equals(obj)) {
                    return new ActivityCoursePersonalisationBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_course_personalisation is invalid. Received: " + obj);
            case 12:
                if ("layout/activity_course_update_0".equals(obj)) {
                    return new ActivityCourseUpdateBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_course_update is invalid. Received: " + obj);
            case 13:
                if ("layout/activity_create_ticket_0".equals(obj)) {
                    return new ActivityCreateTicketBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_ticket is invalid. Received: " + obj);
            case 14:
                if ("layout/activity_enterprise_0".equals(obj)) {
                    return new ActivityEnterpriseBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprise is invalid. Received: " + obj);
            case 15:
                if ("layout/activity_faq_0".equals(obj)) {
                    return new ActivityFaqBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + obj);
            case 16:
                if ("layout/activity_frs_details_0".equals(obj)) {
                    return new ActivityFrsDetailsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_frs_details is invalid. Received: " + obj);
            case 17:
                // activity_home, index 17, has a single tag. Some later layouts accept several
                // tags per index, but here one string decides success or failure.
                if ("layout/activity_home_0".equals(obj)) {
                    return new ActivityHomeBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + obj);
            case 18:
                if ("layout/activity_ibm_webview_0".equals(obj)) {
                    return new ActivityIbmWebviewBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_ibm_webview is invalid. Received: " + obj);
            case 19:
                if ("layout/activity_interactive_content_0".equals(obj)) {
                    return new ActivityInteractiveContentBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_interactive_content is invalid. Received: " + obj);
            case 20:
                if ("layout/activity_list_ticket_0".equals(obj)) {
                    return new ActivityListTicketBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_ticket is invalid. Received: " + obj);
            case 21:
                if ("layout/activity_lms_course_details_0".equals(obj)) {
                    return new ActivityLmsCourseDetailsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_lms_course_details is invalid. Received: " + obj);
            case 22:
                if ("layout/activity_login_0".equals(obj)) {
                    return new ActivityLoginBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + obj);
            case 23:
                if ("layout/activity_manage_download_0".equals(obj)) {
                    return new ActivityManageDownloadBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_manage_download is invalid. Received: " + obj);
            case 24:
                if ("layout/activity_master_pg_program_0".equals(obj)) {
                    return new ActivityMasterPgProgramBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_master_pg_program is invalid. Received: " + obj);
            case 25:
                if ("layout/activity_mp_pg_clp_courses_0".equals(obj)) {
                    return new ActivityMpPgClpCoursesBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_mp_pg_clp_courses is invalid. Received: " + obj);
            case 26:
                if ("layout/activity_notification_list_0".equals(obj)) {
                    return new ActivityNotificationListBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_list is invalid. Received: " + obj);
            case 27:
                if ("layout/activity_onboarding_details_0".equals(obj)) {
                    return new ActivityOnboardingDetailsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_onboarding_details is invalid. Received: " + obj);
            case 28:
                if ("layout/activity_payment_screen_0".equals(obj)) {
                    return new ActivityPaymentScreenBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment_screen is invalid. Received: " + obj);
            case 29:
                if ("layout/activity_popular_resources_0".equals(obj)) {
                    return new ActivityPopularResourcesBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_popular_resources is invalid. Received: " + obj);
            case 30:
                if ("layout/activity_pre_sales_course_0".equals(obj)) {
                    return new ActivityPreSalesCourseBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_pre_sales_course is invalid. Received: " + obj);
            case 31:
                if ("layout/activity_pricing_tier_0".equals(obj)) {
                    return new ActivityPricingTierBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_pricing_tier is invalid. Received: " + obj);
            case 32:
                if ("layout/activity_profile_details_0".equals(obj)) {
                    return new ActivityProfileDetailsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_details is invalid. Received: " + obj);
            case 33:
                if ("layout/activity_recommended_course_0".equals(obj)) {
                    return new ActivityRecommendedCourseBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_recommended_course is invalid. Received: " + obj);
            case 34:
                if ("layout/activity_scholarship_0".equals(obj)) {
                    return new ActivityScholarshipBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_scholarship is invalid. Received: " + obj);
            case 35:
                if ("layout/activity_see_all_courses_0".equals(obj)) {
                    return new ActivitySeeAllCoursesBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_see_all_courses is invalid. Received: " + obj);
            case 36:
                if ("layout/activity_skillup_credentials_0".equals(obj)) {
                    return new ActivitySkillupCredentialsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_skillup_credentials is invalid. Received: " + obj);
            case 37:
                if ("layout/activity_sl_web_view_0".equals(obj)) {
                    return new ActivitySlWebViewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_sl_web_view is invalid. Received: " + obj);
            case 38:
                if ("layout/activity_splash_screen_0".equals(obj)) {
                    return new ActivitySplashScreenBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + obj);
            case 39:
                if ("layout/activity_ticket_details_0".equals(obj)) {
                    return new ActivityTicketDetailsBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_ticket_details is invalid. Received: " + obj);
            case 40:
                if ("layout/activity_webinar_registration_0".equals(obj)) {
                    return new ActivityWebinarRegistrationBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for activity_webinar_registration is invalid. Received: " + obj);
            case 41:
                // Index 41 is the first bottom_sheet layout. Its cases follow the same one-tag
                // rule as the activity cases above.
                if ("layout/bottom_sheet_attendance_guidelines_0".equals(obj)) {
                    return new BottomSheetAttendanceGuidelinesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_attendance_guidelines is invalid. Received: " + obj);
            case 42:
                if ("layout/bottom_sheet_cohort_details_0".equals(obj)) {
                    return new BottomSheetCohortDetailsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_cohort_details is invalid. Received: " + obj);
            case 43:
                if ("layout/bottom_sheet_course_card_0".equals(obj)) {
                    return new BottomSheetCourseCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_course_card is invalid. Received: " + obj);
            case 44:
                if ("layout/bottom_sheet_fragment_project_feedback_0".equals(obj)) {
                    return new BottomSheetFragmentProjectFeedbackBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_fragment_project_feedback is invalid. Received: " + obj);
            case 45:
                if ("layout/bottom_sheet_learning_log_0".equals(obj)) {
                    return new BottomSheetLearningLogBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_learning_log is invalid. Received: " + obj);
            case 46:
                if ("layout/bottom_sheet_lms_0".equals(obj)) {
                    return new BottomSheetLmsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_lms is invalid. Received: " + obj);
            case 47:
                if ("layout/bottom_sheet_password_info_0".equals(obj)) {
                    return new BottomSheetPasswordInfoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_password_info is invalid. Received: " + obj);
            case 48:
                if ("layout/bottom_sheet_profile_0".equals(obj)) {
                    return new BottomSheetProfileBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_profile is invalid. Received: " + obj);
            case 49:
                if ("layout/bottom_sheet_ticket_creation_info_0".equals(obj)) {
                    return new BottomSheetTicketCreationInfoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_ticket_creation_info is invalid. Received: " + obj);
            case 50:
                // Index 50 is the last case this method can match. Index 51 belongs to the next
                // factory even though the switch here would never see it through getDataBinder.
                if ("layout/bottom_sheet_validity_table_0".equals(obj)) {
                    return new BottomSheetValidityTableBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_validity_table is invalid. Received: " + obj);
            // Returns null for any index this switch does not list. No exception is thrown, so
            // callers treat null as "not my layout" rather than as a bad tag.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for indices 51 to 100. The contract is the same as the first block: ItemVerticalCourseCardBindingV28Impl exact
     * tag match builds the binding, any other tag throws IllegalArgumentException, and null comes
     * back only for an index outside the block.
     */
    private final ViewDataBinding createDialogAndFragmentBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 51:
                // Index 51, the first case in this block. The one-tag rule holds for every case in
                // this method except index 100, which accepts five tags.
                if ("layout/content_drop_query_0".equals(obj)) {
                    return new ContentDropQueryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for content_drop_query is invalid. Received: " + obj);
            case 52:
                if ("layout/custom_chapter_quiz_list_item_0".equals(obj)) {
                    return new CustomChapterQuizListItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_chapter_quiz_list_item is invalid. Received: " + obj);
            case 53:
                if ("layout/custom_clp_certificate_item_new_0".equals(obj)) {
                    return new CustomClpCertificateItemNewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_certificate_item_new is invalid. Received: " + obj);
            case 54:
                if ("layout/custom_clp_courses_list_item_0".equals(obj)) {
                    return new CustomClpCoursesListItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_courses_list_item is invalid. Received: " + obj);
            case 55:
                if ("layout/custom_clp_elective_courses_header_0".equals(obj)) {
                    return new CustomClpElectiveCoursesHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_elective_courses_header is invalid. Received: " + obj);
            case 56:
                if ("layout/custom_clp_elective_courses_list_item_0".equals(obj)) {
                    return new CustomClpElectiveCoursesListItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_elective_courses_list_item is invalid. Received: " + obj);
            case 57:
                if ("layout/custom_clp_step_courses_item_0".equals(obj)) {
                    return new CustomClpStepCoursesItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_step_courses_item is invalid. Received: " + obj);
            case 58:
                if ("layout/custom_clp_step_new_0".equals(obj)) {
                    return new CustomClpStepNewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_step_new is invalid. Received: " + obj);
            case 59:
                if ("layout/custom_clp_step_option_item_0".equals(obj)) {
                    return new CustomClpStepOptionItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_clp_step_option_item is invalid. Received: " + obj);
            case 60:
                if ("layout/custom_error_screen_0".equals(obj)) {
                    // custom_error_screen builds a class with an Impl suffix, while most
                    // neighbouring cases build plain Binding classes. Which one is built depends
                    // only on the name the case lists.
                    return new CustomErrorScreenBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_error_screen is invalid. Received: " + obj);
            case 61:
                if ("layout/custom_syllabus_error_screen_0".equals(obj)) {
                    return new CustomSyllabusErrorScreenBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custom_syllabus_error_screen is invalid. Received: " + obj);
            case 62:
                if ("layout/custome_clp_mp_header_item_new_0".equals(obj)) {
                    return new CustomeClpMpHeaderItemNewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for custome_clp_mp_header_item_new is invalid. Received: " + obj);
            case 63:
                if ("layout/dialog_cancel_downloads_0".equals(obj)) {
                    return new DialogCancelDownloadsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cancel_downloads is invalid. Received: " + obj);
            case 64:
                if ("layout/dialog_certificate_0".equals(obj)) {
                    return new DialogCertificateBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_certificate is invalid. Received: " + obj);
            case 65:
                if ("layout/dialog_certificate_nps_rating_0".equals(obj)) {
                    return new DialogCertificateNpsRatingBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_certificate_nps_rating is invalid. Received: " + obj);
            case 66:
                if ("layout/dialog_class_not_started_0".equals(obj)) {
                    return new DialogClassNotStartedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_class_not_started is invalid. Received: " + obj);
            case 67:
                if ("layout/dialog_community_web_page_0".equals(obj)) {
                    return new DialogCommunityWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_community_web_page is invalid. Received: " + obj);
            case 68:
                if ("layout/dialog_configuration_0".equals(obj)) {
                    return new DialogConfigurationBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_configuration is invalid. Received: " + obj);
            case 69:
                if ("layout/dialog_country_code_selection_0".equals(obj)) {
                    return new DialogCountryCodeSelectionBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_country_code_selection is invalid. Received: " + obj);
            case 70:
                if ("layout/dialog_course_enrollment_0".equals(obj)) {
                    return new DialogCourseEnrollmentBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_course_enrollment is invalid. Received: " + obj);
            case 71:
                if ("layout/dialog_course_not_supported_0".equals(obj)) {
                    return new DialogCourseNotSupportedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_course_not_supported is invalid. Received: " + obj);
            case 72:
                if ("layout/dialog_course_trigger_0".equals(obj)) {
                    return new DialogCourseTriggerBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_course_trigger is invalid. Received: " + obj);
            case 73:
                if ("layout/dialog_drop_query_0".equals(obj)) {
                    return new DialogDropQueryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_drop_query is invalid. Received: " + obj);
            case 74:
                if ("layout/dialog_drop_query_composeview_0".equals(obj)) {
                    return new DialogDropQueryComposeviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_drop_query_composeview is invalid. Received: " + obj);
            case 75:
                if ("layout/dialog_force_logout_0".equals(obj)) {
                    return new DialogForceLogoutBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_force_logout is invalid. Received: " + obj);
            case 76:
                if ("layout/dialog_help_support_web_page_0".equals(obj)) {
                    return new DialogHelpSupportWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_help_support_web_page is invalid. Received: " + obj);
            case 77:
                if ("layout/dialog_jobs_web_page_0".equals(obj)) {
                    return new DialogJobsWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_jobs_web_page is invalid. Received: " + obj);
            case 78:
                if ("layout/dialog_linked_in_0".equals(obj)) {
                    return new DialogLinkedInBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_linked_in is invalid. Received: " + obj);
            case 79:
                if ("layout/dialog_paid_referral_webview_0".equals(obj)) {
                    return new DialogPaidReferralWebviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_paid_referral_webview is invalid. Received: " + obj);
            case 80:
                if ("layout/dialog_plc_criteria_0".equals(obj)) {
                    return new DialogPlcCriteriaBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_plc_criteria is invalid. Received: " + obj);
            case 81:
                if ("layout/dialog_purchase_confirmation_0".equals(obj)) {
                    return new DialogPurchaseConfirmationBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_purchase_confirmation is invalid. Received: " + obj);
            case 82:
                if ("layout/dialog_referral_web_page_0".equals(obj)) {
                    return new DialogReferralWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_referral_web_page is invalid. Received: " + obj);
            case 83:
                if ("layout/dialog_registration_limit_0".equals(obj)) {
                    return new DialogRegistrationLimitBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_registration_limit is invalid. Received: " + obj);
            case 84:
                if ("layout/dialog_resolution_selector_0".equals(obj)) {
                    return new DialogResolutionSelectorBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_resolution_selector is invalid. Received: " + obj);
            case 85:
                if ("layout/dialog_review_0".equals(obj)) {
                    return new DialogReviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + obj);
            case 86:
                if ("layout/dialog_scholarship_web_page_0".equals(obj)) {
                    return new DialogScholarshipWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_scholarship_web_page is invalid. Received: " + obj);
            case 87:
                if ("layout/dialog_support_0".equals(obj)) {
                    return new DialogSupportBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_support is invalid. Received: " + obj);
            case 88:
                if ("layout/dialog_taining_schedule_0".equals(obj)) {
                    return new DialogTainingScheduleBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_taining_schedule is invalid. Received: " + obj);
            case 89:
                if ("layout/dialog_thank_you_0".equals(obj)) {
                    return new DialogThankYouBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_thank_you is invalid. Received: " + obj);
            case 90:
                if ("layout/dialog_tnc_0".equals(obj)) {
                    return new DialogTncBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_tnc is invalid. Received: " + obj);
            case 91:
                if ("layout/dialog_update_app_0".equals(obj)) {
                    return new DialogUpdateAppBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + obj);
            case 92:
                if ("layout/double_ended_slider_0".equals(obj)) {
                    return new DoubleEndedSliderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for double_ended_slider is invalid. Received: " + obj);
            case 93:
                if ("layout/enrolment_locked_layout_0".equals(obj)) {
                    return new EnrolmentLockedLayoutBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for enrolment_locked_layout is invalid. Received: " + obj);
            case 94:
                if ("layout/flip_item_self_learning_syllabus_lesson_0".equals(obj)) {
                    // The flip_item layouts (indices 94 to 96) sit in this block because of their
                    // index, not because they are dialogs or fragments. The block boundary is
                    // purely numeric.
                    return new FlipItemSelfLearningSyllabusLessonBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for flip_item_self_learning_syllabus_lesson is invalid. Received: " + obj);
            case 95:
                if ("layout/flip_item_self_learning_syllabus_topic_0".equals(obj)) {
                    return new FlipItemSelfLearningSyllabusTopicBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for flip_item_self_learning_syllabus_topic is invalid. Received: " + obj);
            case 96:
                if ("layout/flip_item_selft_learning_header_0".equals(obj)) {
                    return new FlipItemSelftLearningHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for flip_item_selft_learning_header is invalid. Received: " + obj);
            case 97:
                if ("layout/fragment_account_0".equals(obj)) {
                    return new FragmentAccountBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + obj);
            case 98:
                if ("layout/fragment_account_root_0".equals(obj)) {
                    return new FragmentAccountRootBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_root is invalid. Received: " + obj);
            case 99:
                if ("layout/fragment_article_0".equals(obj)) {
                    return new FragmentArticleBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + obj);
            case 100:
                // Index 100 accepts five tags, one per qualifier folder. The tests run in sequence
                // and each is an exact string match, so at most one can succeed and the order only
                // changes how many comparisons run. For example,
                // "layout-land-xhdpi/fragment_badge_congrats_0" fails the first three checks and
                // matches the fourth.
                if ("layout-land-xxxhdpi/fragment_badge_congrats_0".equals(obj)) {
                    return new FragmentBadgeCongratsBindingLandXxxhdpiImpl(bVar, view);
                }
                // The plain landscape variant. Its tag differs from the density-qualified
                // landscape tags, so it cannot be confused with them.
                if ("layout-land/fragment_badge_congrats_0".equals(obj)) {
                    return new FragmentBadgeCongratsBindingLandImpl(bVar, view);
                }
                // The base layout tag yields the plain FragmentBadgeCongratsBinding. The other
                // four variants yield subclasses that carry their qualifier in the class name.
                if ("layout/fragment_badge_congrats_0".equals(obj)) {
                    return new FragmentBadgeCongratsBinding(bVar, view);
                }
                if ("layout-land-xhdpi/fragment_badge_congrats_0".equals(obj)) {
                    return new FragmentBadgeCongratsBindingLandXhdpiImpl(bVar, view);
                }
                if ("layout-land-xxhdpi/fragment_badge_congrats_0".equals(obj)) {
                    return new FragmentBadgeCongratsBindingLandXxhdpiImpl(bVar, view);
                }
                // Reached when the tag matches none of the five listed strings, for example a tag
                // from a qualifier folder not listed here, or a non-String tag.
                throw new IllegalArgumentException("The tag for fragment_badge_congrats is invalid. Received: " + obj);
            default:
                // Null for any index outside 51 to 100, the same contract as the first factory.
                return null;
        }
    }

    /**
     * Builds bindings for indices 101 through 150, reached from getDataBinder when (index - 1) /
     * 50 is 2. Each case builds its class only on an exact tag match, otherwise throws
     * IllegalArgumentException, and the default gives null for any other index. Two cases in this
     * block accept a qualifier variant as well as the base tag, and one accepts only a
     * density-qualified tag.
     */
    private final ViewDataBinding createFragmentBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 101:
                // Index 101, the first in this block, with the single base tag.
                if ("layout/fragment_badges_0".equals(obj)) {
                    return new FragmentBadgesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + obj);
            case 102:
                if ("layout/fragment_bottomsheet_badge_info_0".equals(obj)) {
                    return new FragmentBottomsheetBadgeInfoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottomsheet_badge_info is invalid. Received: " + obj);
            case 103:
                if ("layout/fragment_bottomsheet_cross_sell_0".equals(obj)) {
                    return new FragmentBottomsheetCrossSellBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottomsheet_cross_sell is invalid. Received: " + obj);
            case 104:
                if ("layout/fragment_bundle_certificate_0".equals(obj)) {
                    return new FragmentBundleCertificateBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bundle_certificate is invalid. Received: " + obj);
            case 105:
                if ("layout/fragment_bundle_certificate_criteria_0".equals(obj)) {
                    return new FragmentBundleCertificateCriteriaBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bundle_certificate_criteria is invalid. Received: " + obj);
            case 106:
                if ("layout/fragment_cc_skillup_0".equals(obj)) {
                    return new FragmentCcSkillupBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cc_skillup is invalid. Received: " + obj);
            case 107:
                if ("layout/fragment_chapter_quiz_0".equals(obj)) {
                    return new FragmentChapterQuizBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chapter_quiz is invalid. Received: " + obj);
            case 108:
                if ("layout/fragment_chapter_quiz_result_0".equals(obj)) {
                    return new FragmentChapterQuizResultBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chapter_quiz_result is invalid. Received: " + obj);
            case 109:
                if ("layout/fragment_claim_cert_0".equals(obj)) {
                    return new FragmentClaimCertBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_claim_cert is invalid. Received: " + obj);
            case 110:
                if ("layout/fragment_cross_sell_0".equals(obj)) {
                    return new FragmentCrossSellBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cross_sell is invalid. Received: " + obj);
            case 111:
                if ("layout/fragment_dialog_learning_logs_0".equals(obj)) {
                    return new FragmentDialogLearningLogsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_learning_logs is invalid. Received: " + obj);
            case 112:
                if ("layout/fragment_ebook_0".equals(obj)) {
                    return new FragmentEbookBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ebook is invalid. Received: " + obj);
            case 113:
                if ("layout/fragment_enterprise_acount_0".equals(obj)) {
                    return new FragmentEnterpriseAcountBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enterprise_acount is invalid. Received: " + obj);
            case 114:
                if ("layout/fragment_enterprise_forgot_password_0".equals(obj)) {
                    return new FragmentEnterpriseForgotPasswordBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enterprise_forgot_password is invalid. Received: " + obj);
            case 115:
                if ("layout/fragment_enterprise_launch_0".equals(obj)) {
                    return new FragmentEnterpriseLaunchBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enterprise_launch is invalid. Received: " + obj);
            case 116:
                if ("layout/fragment_enterprise_sign_in_0".equals(obj)) {
                    return new FragmentEnterpriseSignInBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enterprise_sign_in is invalid. Received: " + obj);
            case 117:
                if ("layout/fragment_flip_learning_live_classes_0".equals(obj)) {
                    return new FragmentFlipLearningLiveClassesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flip_learning_live_classes is invalid. Received: " + obj);
            case 118:
                if ("layout/fragment_flip_self_learning_0".equals(obj)) {
                    return new FragmentFlipSelfLearningBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flip_self_learning is invalid. Received: " + obj);
            case 119:
                if ("layout/fragment_forgot_password_0".equals(obj)) {
                    return new FragmentForgotPasswordBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + obj);
            case 120:
                // fragment_home accepts either the base tag or the layout-v28 tag. Each builds its
                // own class, so the tag the inflated view carries decides which class is built.
                if ("layout/fragment_home_0".equals(obj)) {
                    return new FragmentHomeBinding(bVar, view);
                }
                // The layout-v28 variant's tag. FragmentHomeBindingV28Impl is built only when the
                // root view carries exactly this string.
                if ("layout-v28/fragment_home_0".equals(obj)) {
                    return new FragmentHomeBindingV28Impl(bVar, view);
                }
                // Thrown when the tag is neither of the two fragment_home strings.
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + obj);
            case 121:
                if ("layout/fragment_labs_0".equals(obj)) {
                    return new FragmentLabsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_labs is invalid. Received: " + obj);
            case 122:
                if ("layout/fragment_learning_path_0".equals(obj)) {
                    return new FragmentLearningPathBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_learning_path is invalid. Received: " + obj);
            case 123:
                if ("layout/fragment_live_class_0".equals(obj)) {
                    return new FragmentLiveClassBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_class is invalid. Received: " + obj);
            case 124:
                if ("layout/fragment_live_class_recording_web_view_0".equals(obj)) {
                    return new FragmentLiveClassRecordingWebViewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_class_recording_web_view is invalid. Received: " + obj);
            case 125:
                if ("layout/fragment_lvc_classes_0".equals(obj)) {
                    return new FragmentLvcClassesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lvc_classes is invalid. Received: " + obj);
            case 126:
                if ("layout/fragment_lvc_recording_0".equals(obj)) {
                    return new FragmentLvcRecordingBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lvc_recording is invalid. Received: " + obj);
            case 127:
                if ("layout/fragment_mp_pg_clp_0".equals(obj)) {
                    return new FragmentMpPgClpBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mp_pg_clp is invalid. Received: " + obj);
            case 128:
                if ("layout/fragment_my_courses_0".equals(obj)) {
                    return new FragmentMyCoursesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_courses is invalid. Received: " + obj);
            case 129:
                // fragment_onboarding builds FragmentOnboardingBindingImpl for the base folder's
                // tag.
                if ("layout/fragment_onboarding_0".equals(obj)) {
                    return new FragmentOnboardingBindingImpl(bVar, view);
                }
                // The layout-sw600dp tag builds FragmentOnboardingBindingSw600dpImpl instead. Both
                // classes are registered under index 129.
                if ("layout-sw600dp/fragment_onboarding_0".equals(obj)) {
                    return new FragmentOnboardingBindingSw600dpImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + obj);
            case 130:
                if ("layout/fragment_onboarding_outcome_0".equals(obj)) {
                    return new FragmentOnboardingOutcomeBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_outcome is invalid. Received: " + obj);
            case 131:
                if ("layout/fragment_onboarding_personal_0".equals(obj)) {
                    return new FragmentOnboardingPersonalBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_personal is invalid. Received: " + obj);
            case 132:
                if ("layout/fragment_onboarding_professional_0".equals(obj)) {
                    return new FragmentOnboardingProfessionalBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_onboarding_professional is invalid. Received: " + obj);
            case 133:
                if ("layout/fragment_otp_verification_0".equals(obj)) {
                    return new FragmentOtpVerificationBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_otp_verification is invalid. Received: " + obj);
            case 134:
                if ("layout/fragment_phone_number_0".equals(obj)) {
                    return new FragmentPhoneNumberBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_number is invalid. Received: " + obj);
            case 135:
                if ("layout/fragment_pre_sales_overview_0".equals(obj)) {
                    return new FragmentPreSalesOverviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pre_sales_overview is invalid. Received: " + obj);
            case 136:
                if ("layout/fragment_pre_sales_related_0".equals(obj)) {
                    return new FragmentPreSalesRelatedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pre_sales_related is invalid. Received: " + obj);
            case 137:
                if ("layout/fragment_pre_sales_syllabus_0".equals(obj)) {
                    return new FragmentPreSalesSyllabusBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pre_sales_syllabus is invalid. Received: " + obj);
            case 138:
                if ("layout/fragment_profile_data_0".equals(obj)) {
                    return new FragmentProfileDataBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_data is invalid. Received: " + obj);
            case 139:
                if ("layout/fragment_profile_edit_0".equals(obj)) {
                    return new FragmentProfileEditBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + obj);
            case 140:
                if ("layout/fragment_project_0".equals(obj)) {
                    return new FragmentProjectBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + obj);
            case 141:
                // Only the layout-xhdpi tag is accepted for fragment_resources. A root view tagged
                // "layout/fragment_resources_0" reaches the throw below, because no base-folder
                // case exists for this index.
                if ("layout-xhdpi/fragment_resources_0".equals(obj)) {
                    return new FragmentResourcesBindingXhdpiImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resources is invalid. Received: " + obj);
            case 142:
                if ("layout/fragment_rewards_0".equals(obj)) {
                    return new FragmentRewardsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + obj);
            case 143:
                if ("layout/fragment_scholarship_acknowledgement_0".equals(obj)) {
                    return new FragmentScholarshipAcknowledgementBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scholarship_acknowledgement is invalid. Received: " + obj);
            case 144:
                if ("layout/fragment_scholarship_personal_info_0".equals(obj)) {
                    return new FragmentScholarshipPersonalInfoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scholarship_personal_info is invalid. Received: " + obj);
            case 145:
                if ("layout/fragment_scholarship_qualification_info_0".equals(obj)) {
                    return new FragmentScholarshipQualificationInfoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scholarship_qualification_info is invalid. Received: " + obj);
            case 146:
                if ("layout/fragment_self_learning_0".equals(obj)) {
                    return new FragmentSelfLearningBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_self_learning is invalid. Received: " + obj);
            case 147:
                if ("layout/fragment_session_details_0".equals(obj)) {
                    return new FragmentSessionDetailsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_session_details is invalid. Received: " + obj);
            case 148:
                if ("layout/fragment_sign_in_with_mail_0".equals(obj)) {
                    return new FragmentSignInWithMailBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_in_with_mail is invalid. Received: " + obj);
            case 149:
                if ("layout/fragment_sign_up_with_mail_0".equals(obj)) {
                    return new FragmentSignUpWithMailBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up_with_mail is invalid. Received: " + obj);
            case 150:
                // Index 150, the last one this method handles. Index 151 moves to
                // createFragmentAndItemBinding.
                if ("layout/fragment_simulation_test_0".equals(obj)) {
                    return new FragmentSimulationTestBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_simulation_test is invalid. Received: " + obj);
            default:
                // Null for any index outside 101 to 150.
                return null;
        }
    }

    /**
     * Builds bindings for indices 151 through 200, reached when (index - 1) / 50 is 3. Besides
     * single-tag cases, this block has indices that accept a layout-v28 tag next to the base tag,
     * and one index, item_account_category, accepted only through its hdpi and xhdpi tags. A tag
     * outside a case's list throws IllegalArgumentException, and an index outside the block
     * returns null.
     */
    private final ViewDataBinding createFragmentAndItemBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 151:
                // Index 151, the first case of this block.
                if ("layout/fragment_skillup_credentials_0".equals(obj)) {
                    return new FragmentSkillupCredentialsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_skillup_credentials is invalid. Received: " + obj);
            case 152:
                if ("layout/fragment_social_sign_in_0".equals(obj)) {
                    return new FragmentSocialSignInBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_social_sign_in is invalid. Received: " + obj);
            case 153:
                if ("layout/fragment_social_sign_up_0".equals(obj)) {
                    return new FragmentSocialSignUpBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_social_sign_up is invalid. Received: " + obj);
            case 154:
                if ("layout/fragment_sso_launch_0".equals(obj)) {
                    return new FragmentSsoLaunchBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sso_launch is invalid. Received: " + obj);
            case 155:
                if ("layout/fragment_sso_webview_0".equals(obj)) {
                    return new FragmentSsoWebviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sso_webview is invalid. Received: " + obj);
            case 156:
                if ("layout/fragment_upgrade_0".equals(obj)) {
                    return new FragmentUpgradeBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + obj);
            case 157:
                if ("layout/fragment_upgrade_new_0".equals(obj)) {
                    return new FragmentUpgradeNewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_upgrade_new is invalid. Received: " + obj);
            case 158:
                if ("layout/fragment_webinar_0".equals(obj)) {
                    return new FragmentWebinarBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webinar is invalid. Received: " + obj);
            case 159:
                if ("layout/generic_dialog_0".equals(obj)) {
                    return new GenericDialogBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for generic_dialog is invalid. Received: " + obj);
            case 160:
                if ("layout/generic_web_page_0".equals(obj)) {
                    return new GenericWebPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for generic_web_page is invalid. Received: " + obj);
            case 161:
                if ("layout/horizontal_item_webinar_0".equals(obj)) {
                    return new HorizontalItemWebinarBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for horizontal_item_webinar is invalid. Received: " + obj);
            case 162:
                if ("layout/item_academic_experience_0".equals(obj)) {
                    return new ItemAcademicExperienceBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_academic_experience is invalid. Received: " + obj);
            case 163:
                // The layout-v28 tag is tested before the base tag here, while other cases test it
                // second. Since the strings differ, order has no effect on which class comes back.
                if ("layout-v28/item_access_days_widget_0".equals(obj)) {
                    return new ItemAccessDaysWidgetBindingV28Impl(bVar, view);
                }
                if ("layout/item_access_days_widget_0".equals(obj)) {
                    return new ItemAccessDaysWidgetBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_access_days_widget is invalid. Received: " + obj);
            case 164:
                // item_account_category only has density-qualified tags. A tag from layout-hdpi
                // builds ItemAccountCategoryBindingHdpiImpl.
                if ("layout-hdpi/item_account_category_0".equals(obj)) {
                    return new ItemAccountCategoryBindingHdpiImpl(bVar, view);
                }
                // A tag from layout-xhdpi builds ItemAccountCategoryBindingXhdpiImpl. Any other
                // tag, including the unqualified "layout/item_account_category_0", falls through
                // to the throw.
                if ("layout-xhdpi/item_account_category_0".equals(obj)) {
                    return new ItemAccountCategoryBindingXhdpiImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_account_category is invalid. Received: " + obj);
            case 165:
                if ("layout/item_account_footer_0".equals(obj)) {
                    return new ItemAccountFooterBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_account_footer is invalid. Received: " + obj);
            case 166:
                if ("layout/item_account_header_0".equals(obj)) {
                    return new ItemAccountHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_account_header is invalid. Received: " + obj);
            case 167:
                if ("layout/item_account_item_0".equals(obj)) {
                    return new ItemAccountItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_account_item is invalid. Received: " + obj);
            case 168:
                if ("layout/item_article_0".equals(obj)) {
                    return new ItemArticleBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + obj);
            case 169:
                if ("layout/item_article_category_0".equals(obj)) {
                    return new ItemArticleCategoryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_article_category is invalid. Received: " + obj);
            case 170:
                if ("layout/item_badge_locked_0".equals(obj)) {
                    return new ItemBadgeLockedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_badge_locked is invalid. Received: " + obj);
            case 171:
                if ("layout/item_book_free_call_questionarie_0".equals(obj)) {
                    return new ItemBookFreeCallQuestionarieBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_book_free_call_questionarie is invalid. Received: " + obj);
            case 172:
                // item_bundle_course_certificate accepts a layout-v28 variant, again tested first,
                // and the base variant as a fallback comparison.
                if ("layout-v28/item_bundle_course_certificate_0".equals(obj)) {
                    return new ItemBundleCourseCertificateBindingV28Impl(bVar, view);
                }
                if ("layout/item_bundle_course_certificate_0".equals(obj)) {
                    return new ItemBundleCourseCertificateBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_bundle_course_certificate is invalid. Received: " + obj);
            case 173:
                if ("layout/item_bundle_course_list_0".equals(obj)) {
                    return new ItemBundleCourseListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_bundle_course_list is invalid. Received: " + obj);
            case 174:
                if ("layout/item_category_list_0".equals(obj)) {
                    return new ItemCategoryListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_category_list is invalid. Received: " + obj);
            case 175:
                if ("layout/item_category_mp_course_features_0".equals(obj)) {
                    return new ItemCategoryMpCourseFeaturesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_category_mp_course_features is invalid. Received: " + obj);
            case 176:
                if ("layout/item_cert_criteria_operand_0".equals(obj)) {
                    return new ItemCertCriteriaOperandBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cert_criteria_operand is invalid. Received: " + obj);
            case 177:
                if ("layout/item_cert_criteria_operator_0".equals(obj)) {
                    return new ItemCertCriteriaOperatorBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cert_criteria_operator is invalid. Received: " + obj);
            case 178:
                if ("layout/item_cert_section_0".equals(obj)) {
                    return new ItemCertSectionBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cert_section is invalid. Received: " + obj);
            case 179:
                if ("layout/item_cert_section_operator_0".equals(obj)) {
                    return new ItemCertSectionOperatorBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cert_section_operator is invalid. Received: " + obj);
            case 180:
                if ("layout/item_cert_void_0".equals(obj)) {
                    return new ItemCertVoidBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cert_void is invalid. Received: " + obj);
            case 181:
                if ("layout/item_certificate_benefits_0".equals(obj)) {
                    return new ItemCertificateBenefitsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_certificate_benefits is invalid. Received: " + obj);
            case 182:
                if ("layout/item_certificate_criteria_heading_0".equals(obj)) {
                    return new ItemCertificateCriteriaHeadingBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_certificate_criteria_heading is invalid. Received: " + obj);
            case 183:
                if ("layout/item_certificate_criteria_operand_0".equals(obj)) {
                    return new ItemCertificateCriteriaOperandBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_certificate_criteria_operand is invalid. Received: " + obj);
            case 184:
                if ("layout/item_clp_course_0".equals(obj)) {
                    return new ItemClpCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_clp_course is invalid. Received: " + obj);
            case 185:
                if ("layout/item_clp_course_locked_0".equals(obj)) {
                    return new ItemClpCourseLockedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_clp_course_locked is invalid. Received: " + obj);
            case 186:
                if ("layout/item_clp_elective_course_0".equals(obj)) {
                    return new ItemClpElectiveCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_clp_elective_course is invalid. Received: " + obj);
            case 187:
                if ("layout/item_common_webinar_0".equals(obj)) {
                    return new ItemCommonWebinarBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_common_webinar is invalid. Received: " + obj);
            case 188:
                if ("layout/item_community_bottom_sheet_0".equals(obj)) {
                    return new ItemCommunityBottomSheetBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_community_bottom_sheet is invalid. Received: " + obj);
            case 189:
                if ("layout/item_connected_accounts_0".equals(obj)) {
                    return new ItemConnectedAccountsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_connected_accounts is invalid. Received: " + obj);
            case 190:
                if ("layout/item_country_code_0".equals(obj)) {
                    return new ItemCountryCodeBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + obj);
            case 191:
                if ("layout/item_course_category_popular_video_0".equals(obj)) {
                    return new ItemCourseCategoryPopularVideoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_category_popular_video is invalid. Received: " + obj);
            case 192:
                if ("layout/item_course_course_upgrade_features_0".equals(obj)) {
                    return new ItemCourseCourseUpgradeFeaturesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_course_upgrade_features is invalid. Received: " + obj);
            case 193:
                if ("layout/item_course_faq_0".equals(obj)) {
                    return new ItemCourseFaqBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_faq is invalid. Received: " + obj);
            case 194:
                if ("layout/item_course_job_opportunities_0".equals(obj)) {
                    return new ItemCourseJobOpportunitiesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_job_opportunities is invalid. Received: " + obj);
            case 195:
                if ("layout/item_course_key_features_0".equals(obj)) {
                    return new ItemCourseKeyFeaturesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_key_features is invalid. Received: " + obj);
            case 196:
                if ("layout/item_course_personalisation_category_0".equals(obj)) {
                    return new ItemCoursePersonalisationCategoryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_personalisation_category is invalid. Received: " + obj);
            case 197:
                // item_course_personalisation_questionaire tests the base tag first and the
                // layout-v28 tag second. Both map to index 197.
                if ("layout/item_course_personalisation_questionaire_0".equals(obj)) {
                    return new ItemCoursePersonalisationQuestionaireBinding(bVar, view);
                }
                if ("layout-v28/item_course_personalisation_questionaire_0".equals(obj)) {
                    return new ItemCoursePersonalisationQuestionaireBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_personalisation_questionaire is invalid. Received: " + obj);
            case 198:
                if ("layout/item_course_review_0".equals(obj)) {
                    return new ItemCourseReviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_review is invalid. Received: " + obj);
            case 199:
                if ("layout/item_course_skills_0".equals(obj)) {
                    return new ItemCourseSkillsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_skills is invalid. Received: " + obj);
            case 200:
                // Index 200, the last case of this block.
                if ("layout/item_course_summary_0".equals(obj)) {
                    return new ItemCourseSummaryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_summary is invalid. Received: " + obj);
            default:
                // Null for any index outside 151 to 200.
                return null;
        }
    }

    /**
     * Builds bindings for indices 201 through 250, reached when (index - 1) / 50 is 4. It follows
     * the same rules as the other factories: exact tag match builds the class, any other tag
     * throws IllegalArgumentException, and an index outside the block returns null. Several home
     * widget and my-course item layouts here accept both a base tag and a layout-v28 tag.
     */
    private final ViewDataBinding createItemBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 201:
                // Index 201, the first case of this block.
                if ("layout/item_course_summary_popup_0".equals(obj)) {
                    return new ItemCourseSummaryPopupBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_course_summary_popup is invalid. Received: " + obj);
            case 202:
                if ("layout/item_cross_sell_course_card_0".equals(obj)) {
                    return new ItemCrossSellCourseCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cross_sell_course_card is invalid. Received: " + obj);
            case 203:
                if ("layout/item_cross_sell_course_features_0".equals(obj)) {
                    return new ItemCrossSellCourseFeaturesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cross_sell_course_features is invalid. Received: " + obj);
            case 204:
                if ("layout/item_cross_sell_program_logos_0".equals(obj)) {
                    return new ItemCrossSellProgramLogosBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_cross_sell_program_logos is invalid. Received: " + obj);
            case 205:
                if ("layout/item_ct_add_image_0".equals(obj)) {
                    return new ItemCtAddImageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ct_add_image is invalid. Received: " + obj);
            case 206:
                if ("layout/item_ct_added_image_0".equals(obj)) {
                    return new ItemCtAddedImageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ct_added_image is invalid. Received: " + obj);
            case 207:
                if ("layout/item_curriculum_lesson_0".equals(obj)) {
                    return new ItemCurriculumLessonBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_curriculum_lesson is invalid. Received: " + obj);
            case 208:
                if ("layout/item_curriculum_topic_0".equals(obj)) {
                    return new ItemCurriculumTopicBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_curriculum_topic is invalid. Received: " + obj);
            case 209:
                if ("layout/item_ebook_0".equals(obj)) {
                    return new ItemEbookBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ebook is invalid. Received: " + obj);
            case 210:
                if ("layout/item_ebook_category_0".equals(obj)) {
                    return new ItemEbookCategoryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ebook_category is invalid. Received: " + obj);
            case 211:
                if ("layout/item_ebook_in_rewards_0".equals(obj)) {
                    return new ItemEbookInRewardsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ebook_in_rewards is invalid. Received: " + obj);
            case 212:
                if ("layout/item_enterprise_account_0".equals(obj)) {
                    return new ItemEnterpriseAccountBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_enterprise_account is invalid. Received: " + obj);
            case 213:
                if ("layout/item_exclusive_benefits_0".equals(obj)) {
                    return new ItemExclusiveBenefitsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_exclusive_benefits is invalid. Received: " + obj);
            case 214:
                if ("layout/item_faq_support_0".equals(obj)) {
                    return new ItemFaqSupportBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_faq_support is invalid. Received: " + obj);
            case 215:
                if ("layout/item_free_course_category_see_all_0".equals(obj)) {
                    return new ItemFreeCourseCategorySeeAllBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_free_course_category_see_all is invalid. Received: " + obj);
            case 216:
                if ("layout/item_frs_feeds_0".equals(obj)) {
                    return new ItemFrsFeedsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_frs_feeds is invalid. Received: " + obj);
            case 217:
                if ("layout/item_grid_logo_0".equals(obj)) {
                    return new ItemGridLogoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_logo is invalid. Received: " + obj);
            case 218:
                if ("layout/item_home_widget_banner_0".equals(obj)) {
                    return new ItemHomeWidgetBannerBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_banner is invalid. Received: " + obj);
            case 219:
                if ("layout/item_home_widget_certification_course_0".equals(obj)) {
                    return new ItemHomeWidgetCertificationCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_certification_course is invalid. Received: " + obj);
            case 220:
                // item_home_widget_certification_course_item has a layout-v28 class and a base
                // class. The tag decides which one is built, and either is valid for index 220.
                if ("layout-v28/item_home_widget_certification_course_item_0".equals(obj)) {
                    return new ItemHomeWidgetCertificationCourseItemBindingV28Impl(bVar, view);
                }
                if ("layout/item_home_widget_certification_course_item_0".equals(obj)) {
                    return new ItemHomeWidgetCertificationCourseItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_certification_course_item is invalid. Received: " + obj);
            case 221:
                if ("layout/item_home_widget_free_resources_0".equals(obj)) {
                    return new ItemHomeWidgetFreeResourcesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_free_resources is invalid. Received: " + obj);
            case 222:
                if ("layout/item_home_widget_frs_more_feeds_0".equals(obj)) {
                    return new ItemHomeWidgetFrsMoreFeedsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_frs_more_feeds is invalid. Received: " + obj);
            case 223:
                if ("layout/item_home_widget_frs_segments_0".equals(obj)) {
                    return new ItemHomeWidgetFrsSegmentsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_frs_segments is invalid. Received: " + obj);
            case 224:
                if ("layout/item_home_widget_horizontal_card_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_horizontal_card is invalid. Received: " + obj);
            case 225:
                // item_home_widget_horizontal_card_item lists the base tag first and the
                // layout-v28 tag second. Both resolve to index 225.
                if ("layout/item_home_widget_horizontal_card_item_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalCardItemBinding(bVar, view);
                }
                if ("layout-v28/item_home_widget_horizontal_card_item_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalCardItemBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_horizontal_card_item is invalid. Received: " + obj);
            case 226:
                if ("layout/item_home_widget_horizontal_grid_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalGridBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_horizontal_grid is invalid. Received: " + obj);
            case 227:
                if ("layout/item_home_widget_horizontal_grid_item_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalGridItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_horizontal_grid_item is invalid. Received: " + obj);
            case 228:
                if ("layout/item_home_widget_horizontal_multi_row_card_0".equals(obj)) {
                    return new ItemHomeWidgetHorizontalMultiRowCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_horizontal_multi_row_card is invalid. Received: " + obj);
            case 229:
                if ("layout/item_home_widget_personalized_resources_0".equals(obj)) {
                    return new ItemHomeWidgetPersonalizedResourcesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_personalized_resources is invalid. Received: " + obj);
            case 230:
                if ("layout/item_home_widget_recommended_course_0".equals(obj)) {
                    return new ItemHomeWidgetRecommendedCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_recommended_course is invalid. Received: " + obj);
            case 231:
                if ("layout/item_home_widget_vertical_0".equals(obj)) {
                    return new ItemHomeWidgetVerticalBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_vertical is invalid. Received: " + obj);
            case 232:
                if ("layout/item_home_widget_video_0".equals(obj)) {
                    return new ItemHomeWidgetVideoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_video is invalid. Received: " + obj);
            case 233:
                if ("layout/item_home_widget_video_item_0".equals(obj)) {
                    return new ItemHomeWidgetVideoItemBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_home_widget_video_item is invalid. Received: " + obj);
            case 234:
                // item_horizontal_course_multi_row has a base class and a layout-v28 class under
                // index 234.
                if ("layout/item_horizontal_course_multi_row_0".equals(obj)) {
                    return new ItemHorizontalCourseMultiRowBinding(bVar, view);
                }
                if ("layout-v28/item_horizontal_course_multi_row_0".equals(obj)) {
                    return new ItemHorizontalCourseMultiRowBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_horizontal_course_multi_row is invalid. Received: " + obj);
            case 235:
                // item_learning_path also pairs a base class with a layout-v28 class, both under
                // index 235.
                if ("layout/item_learning_path_0".equals(obj)) {
                    return new ItemLearningPathBinding(bVar, view);
                }
                if ("layout-v28/item_learning_path_0".equals(obj)) {
                    return new ItemLearningPathBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_learning_path is invalid. Received: " + obj);
            case 236:
                if ("layout/item_list_ticket_header_0".equals(obj)) {
                    return new ItemListTicketHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_list_ticket_header is invalid. Received: " + obj);
            case 237:
                if ("layout/item_loading_0".equals(obj)) {
                    return new ItemLoadingBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + obj);
            case 238:
                if ("layout/item_manage_download_0".equals(obj)) {
                    return new ItemManageDownloadBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_manage_download is invalid. Received: " + obj);
            case 239:
                if ("layout/item_monetization_card_banner_0".equals(obj)) {
                    return new ItemMonetizationCardBannerBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_monetization_card_banner is invalid. Received: " + obj);
            case 240:
                if ("layout/item_mp_clp_0".equals(obj)) {
                    return new ItemMpClpBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_mp_clp is invalid. Received: " + obj);
            case 241:
                // item_mycourse_certification_and_skillup tests its layout-v28 tag before the base
                // tag. Either builds a binding; neither throws.
                if ("layout-v28/item_mycourse_certification_and_skillup_0".equals(obj)) {
                    return new ItemMycourseCertificationAndSkillupBindingV28Impl(bVar, view);
                }
                if ("layout/item_mycourse_certification_and_skillup_0".equals(obj)) {
                    return new ItemMycourseCertificationAndSkillupBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_mycourse_certification_and_skillup is invalid. Received: " + obj);
            case 242:
                if ("layout/item_mycourse_monetization_card_0".equals(obj)) {
                    return new ItemMycourseMonetizationCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_mycourse_monetization_card is invalid. Received: " + obj);
            case 243:
                // item_mycourse_mp_pgp_clp tests the base tag first, then the layout-v28 tag, for
                // index 243.
                if ("layout/item_mycourse_mp_pgp_clp_0".equals(obj)) {
                    return new ItemMycourseMpPgpClpBinding(bVar, view);
                }
                if ("layout-v28/item_mycourse_mp_pgp_clp_0".equals(obj)) {
                    return new ItemMycourseMpPgpClpBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_mycourse_mp_pgp_clp is invalid. Received: " + obj);
            case 244:
                if ("layout/item_notification_list_0".equals(obj)) {
                    return new ItemNotificationListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + obj);
            case 245:
                if ("layout/item_paid_course_category_see_all_0".equals(obj)) {
                    return new ItemPaidCourseCategorySeeAllBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_paid_course_category_see_all is invalid. Received: " + obj);
            case 246:
                if ("layout/item_paid_referral_0".equals(obj)) {
                    return new ItemPaidReferralBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_paid_referral is invalid. Received: " + obj);
            case 247:
                if ("layout/item_paid_referral_new_0".equals(obj)) {
                    return new ItemPaidReferralNewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_paid_referral_new is invalid. Received: " + obj);
            case 248:
                if ("layout/item_pdp_course_0".equals(obj)) {
                    return new ItemPdpCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_pdp_course is invalid. Received: " + obj);
            case 249:
                if ("layout/item_pre_sales_related_course_0".equals(obj)) {
                    return new ItemPreSalesRelatedCourseBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_pre_sales_related_course is invalid. Received: " + obj);
            case 250:
                // Index 250, the last case this method handles.
                if ("layout/item_presales_course_list_header_0".equals(obj)) {
                    return new ItemPresalesCourseListHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_presales_course_list_header is invalid. Received: " + obj);
            default:
                // Null for any index outside 201 to 250.
                return null;
        }
    }

    /**
     * Builds bindings for indices 251 through 300, reached when (index - 1) / 50 is 5. This block
     * has the most paired cases. Many item layouts accept both a base tag and a layout-v28 tag,
     * and each of those builds a different class. An unlisted tag throws IllegalArgumentException,
     * and an index outside the block returns null.
     */
    private final ViewDataBinding createItemLayoutBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 251:
                // Index 251, the first case of this block. item_presales_mp_list accepts the base
                // tag or the layout-v28 tag.
                if ("layout/item_presales_mp_list_0".equals(obj)) {
                    return new ItemPresalesMpListBinding(bVar, view);
                }
                if ("layout-v28/item_presales_mp_list_0".equals(obj)) {
                    return new ItemPresalesMpListBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_presales_mp_list is invalid. Received: " + obj);
            case 252:
                // item_presales_pg_list lists its layout-v28 tag first. The order is the reverse
                // of the previous case, with no effect on the result because the strings are
                // distinct.
                if ("layout-v28/item_presales_pg_list_0".equals(obj)) {
                    return new ItemPresalesPgListBindingV28Impl(bVar, view);
                }
                if ("layout/item_presales_pg_list_0".equals(obj)) {
                    return new ItemPresalesPgListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_presales_pg_list is invalid. Received: " + obj);
            case 253:
                if ("layout/item_pricing_tier_0".equals(obj)) {
                    return new ItemPricingTierBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_pricing_tier is invalid. Received: " + obj);
            case 254:
                if ("layout/item_pricing_tier_desc_0".equals(obj)) {
                    return new ItemPricingTierDescBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_pricing_tier_desc is invalid. Received: " + obj);
            case 255:
                if ("layout/item_pricing_tier_support_0".equals(obj)) {
                    return new ItemPricingTierSupportBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_pricing_tier_support is invalid. Received: " + obj);
            case 256:
                if ("layout/item_projects_0".equals(obj)) {
                    return new ItemProjectsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_projects is invalid. Received: " + obj);
            case 257:
                if ("layout/item_projects_updated_0".equals(obj)) {
                    return new ItemProjectsUpdatedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_projects_updated is invalid. Received: " + obj);
            case 258:
                if ("layout/item_prs_featured_feeds_0".equals(obj)) {
                    return new ItemPrsFeaturedFeedsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_prs_featured_feeds is invalid. Received: " + obj);
            case 259:
                if ("layout/item_prs_popular_feeds_0".equals(obj)) {
                    return new ItemPrsPopularFeedsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_prs_popular_feeds is invalid. Received: " + obj);
            case 260:
                // item_prs_weekly_reads_feeds has layout-v28 and base variants under index 260.
                if ("layout-v28/item_prs_weekly_reads_feeds_0".equals(obj)) {
                    return new ItemPrsWeeklyReadsFeedsBindingV28Impl(bVar, view);
                }
                if ("layout/item_prs_weekly_reads_feeds_0".equals(obj)) {
                    return new ItemPrsWeeklyReadsFeedsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_prs_weekly_reads_feeds is invalid. Received: " + obj);
            case 261:
                if ("layout/item_recommended_learning_path_0".equals(obj)) {
                    return new ItemRecommendedLearningPathBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_recommended_learning_path is invalid. Received: " + obj);
            case 262:
                if ("layout/item_referral_0".equals(obj)) {
                    return new ItemReferralBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_referral is invalid. Received: " + obj);
            case 263:
                if ("layout/item_resolution_selector_0".equals(obj)) {
                    return new ItemResolutionSelectorBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_resolution_selector is invalid. Received: " + obj);
            case 264:
                if ("layout/item_resolutions_0".equals(obj)) {
                    return new ItemResolutionsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_resolutions is invalid. Received: " + obj);
            case 265:
                if ("layout/item_resources_0".equals(obj)) {
                    return new ItemResourcesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_resources is invalid. Received: " + obj);
            case 266:
                if ("layout/item_resources_in_rewards_0".equals(obj)) {
                    return new ItemResourcesInRewardsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_resources_in_rewards is invalid. Received: " + obj);
            case 267:
                // The item_rewards cards, career guides, resources and youtube videos (indices
                // 267, 268, 271, 273) each pair a base class with a layout-v28 class.
                if ("layout/item_rewards_card_0".equals(obj)) {
                    return new ItemRewardsCardBinding(bVar, view);
                }
                if ("layout-v28/item_rewards_card_0".equals(obj)) {
                    return new ItemRewardsCardBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_card is invalid. Received: " + obj);
            case 268:
                if ("layout/item_rewards_career_guides_0".equals(obj)) {
                    return new ItemRewardsCareerGuidesBinding(bVar, view);
                }
                if ("layout-v28/item_rewards_career_guides_0".equals(obj)) {
                    return new ItemRewardsCareerGuidesBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_career_guides is invalid. Received: " + obj);
            case 269:
                if ("layout/item_rewards_milestone_0".equals(obj)) {
                    return new ItemRewardsMilestoneBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_milestone is invalid. Received: " + obj);
            case 270:
                if ("layout/item_rewards_milestone_widget_0".equals(obj)) {
                    return new ItemRewardsMilestoneWidgetBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_milestone_widget is invalid. Received: " + obj);
            case 271:
                if ("layout/item_rewards_resources_0".equals(obj)) {
                    return new ItemRewardsResourcesBinding(bVar, view);
                }
                if ("layout-v28/item_rewards_resources_0".equals(obj)) {
                    return new ItemRewardsResourcesBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_resources is invalid. Received: " + obj);
            case 272:
                if ("layout/item_rewards_widget_0".equals(obj)) {
                    return new ItemRewardsWidgetBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_widget is invalid. Received: " + obj);
            case 273:
                if ("layout/item_rewards_youtube_videos_0".equals(obj)) {
                    return new ItemRewardsYoutubeVideosBinding(bVar, view);
                }
                if ("layout-v28/item_rewards_youtube_videos_0".equals(obj)) {
                    return new ItemRewardsYoutubeVideosBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_rewards_youtube_videos is invalid. Received: " + obj);
            case 274:
                if ("layout/item_self_learning_header_0".equals(obj)) {
                    return new ItemSelfLearningHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_self_learning_header is invalid. Received: " + obj);
            case 275:
                if ("layout/item_self_learning_syllabus_lesson_0".equals(obj)) {
                    return new ItemSelfLearningSyllabusLessonBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_self_learning_syllabus_lesson is invalid. Received: " + obj);
            case 276:
                if ("layout/item_self_learning_syllabus_topic_0".equals(obj)) {
                    return new ItemSelfLearningSyllabusTopicBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_self_learning_syllabus_topic is invalid. Received: " + obj);
            case 277:
                if ("layout/item_separator_0".equals(obj)) {
                    return new ItemSeparatorBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_separator is invalid. Received: " + obj);
            case 278:
                if ("layout/item_simulation_test_0".equals(obj)) {
                    return new ItemSimulationTestBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_simulation_test is invalid. Received: " + obj);
            case 279:
                if ("layout/item_simulation_test_updated_0".equals(obj)) {
                    return new ItemSimulationTestUpdatedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_simulation_test_updated is invalid. Received: " + obj);
            case 280:
                if ("layout/item_skill_up_credentials_criteria_0".equals(obj)) {
                    return new ItemSkillUpCredentialsCriteriaBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_skill_up_credentials_criteria is invalid. Received: " + obj);
            case 281:
                // item_skillup_learning_stats tests the layout-v28 tag first. Its card layout at
                // index 282 tests the base tag first.
                if ("layout-v28/item_skillup_learning_stats_0".equals(obj)) {
                    return new ItemSkillupLearningStatsBindingV28Impl(bVar, view);
                }
                if ("layout/item_skillup_learning_stats_0".equals(obj)) {
                    return new ItemSkillupLearningStatsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_skillup_learning_stats is invalid. Received: " + obj);
            case 282:
                // item_skillup_learning_stats_card builds the base class or the layout-v28 class
                // for index 282.
                if ("layout/item_skillup_learning_stats_card_0".equals(obj)) {
                    return new ItemSkillupLearningStatsCardBinding(bVar, view);
                }
                if ("layout-v28/item_skillup_learning_stats_card_0".equals(obj)) {
                    return new ItemSkillupLearningStatsCardBindingV28Impl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_skillup_learning_stats_card is invalid. Received: " + obj);
            case 283:
                if ("layout/item_td_add_image_0".equals(obj)) {
                    return new ItemTdAddImageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_td_add_image is invalid. Received: " + obj);
            case 284:
                if ("layout/item_td_added_image_0".equals(obj)) {
                    return new ItemTdAddedImageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_td_added_image is invalid. Received: " + obj);
            case 285:
                if ("layout/item_ticket_details_header_0".equals(obj)) {
                    return new ItemTicketDetailsHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_details_header is invalid. Received: " + obj);
            case 286:
                if ("layout/item_ticket_details_thread_0".equals(obj)) {
                    return new ItemTicketDetailsThreadBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_details_thread is invalid. Received: " + obj);
            case 287:
                if ("layout/item_ticket_list_0".equals(obj)) {
                    return new ItemTicketListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_ticket_list is invalid. Received: " + obj);
            case 288:
                if ("layout/item_time_slots_0".equals(obj)) {
                    return new ItemTimeSlotsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_time_slots is invalid. Received: " + obj);
            case 289:
                if ("layout/item_training_schedule_0".equals(obj)) {
                    return new ItemTrainingScheduleBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_training_schedule is invalid. Received: " + obj);
            case 290:
                if ("layout/item_upgrade_course_card_0".equals(obj)) {
                    return new ItemUpgradeCourseCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_upgrade_course_card is invalid. Received: " + obj);
            case 291:
                // item_vertical_course_card accepts its layout-v28 tag or its base tag for index
                // 291.
                if ("layout-v28/item_vertical_course_card_0".equals(obj)) {
                    return new ItemVerticalCourseCardBindingV28Impl(bVar, view);
                }
                if ("layout/item_vertical_course_card_0".equals(obj)) {
                    return new ItemVerticalCourseCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_vertical_course_card is invalid. Received: " + obj);
            case 292:
                if ("layout/item_verticle_list_webinar_0".equals(obj)) {
                    return new ItemVerticleListWebinarBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_verticle_list_webinar is invalid. Received: " + obj);
            case 293:
                if ("layout/item_webinar_category_0".equals(obj)) {
                    return new ItemWebinarCategoryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_webinar_category is invalid. Received: " + obj);
            case 294:
                if ("layout/item_white_space_0".equals(obj)) {
                    return new ItemWhiteSpaceBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_white_space is invalid. Received: " + obj);
            case 295:
                if ("layout/item_work_experience_0".equals(obj)) {
                    return new ItemWorkExperienceBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_work_experience is invalid. Received: " + obj);
            case 296:
                if ("layout/item_youtube_video_in_rewards_0".equals(obj)) {
                    return new ItemYoutubeVideoInRewardsBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for item_youtube_video_in_rewards is invalid. Received: " + obj);
            case 297:
                if ("layout/layout_aws_web_view_0".equals(obj)) {
                    return new LayoutAwsWebViewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_aws_web_view is invalid. Received: " + obj);
            case 298:
                if ("layout/layout_badge_locked_0".equals(obj)) {
                    return new LayoutBadgeLockedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_badge_locked is invalid. Received: " + obj);
            case 299:
                if ("layout/layout_book_call_final_step_header_0".equals(obj)) {
                    return new LayoutBookCallFinalStepHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_book_call_final_step_header is invalid. Received: " + obj);
            case 300:
                // Index 300, the last case this method handles.
                if ("layout/layout_book_free_call_header_0".equals(obj)) {
                    return new LayoutBookFreeCallHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_book_free_call_header is invalid. Received: " + obj);
            default:
                // Null for any index outside 251 to 300.
                return null;
        }
    }

    /**
     * Builds bindings for indices 301 through 346, reached when (index - 1) / 50 is 6. This block
     * is shorter than the others because the table ends at 346. Indices 347 to 350 would also
     * reach this method and fall to the default null. One case here, layout_bundle_criteria,
     * builds its binding from a view array even on the single-view path.
     */
    private final ViewDataBinding createLayoutBinding(DataBindingComponent bVar, View view, int i, Object obj) {
        switch (i) {
            case 301:
                // Index 301, the first case of this block.
                if ("layout/layout_book_free_call_second_header_0".equals(obj)) {
                    return new LayoutBookFreeCallSecondHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_book_free_call_second_header is invalid. Received: " + obj);
            case 302:
                // layout_bundle_cert_locked has a layout-v28 class and a base class under index
                // 302.
                if ("layout-v28/layout_bundle_cert_locked_0".equals(obj)) {
                    return new LayoutBundleCertLockedBindingV28Impl(bVar, view);
                }
                if ("layout/layout_bundle_cert_locked_0".equals(obj)) {
                    return new LayoutBundleCertLockedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_bundle_cert_locked is invalid. Received: " + obj);
            case 303:
                if ("layout/layout_bundle_cert_step_one_0".equals(obj)) {
                    return new LayoutBundleCertStepOneBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_bundle_cert_step_one is invalid. Received: " + obj);
            case 304:
                if ("layout/layout_bundle_cert_step_two_0".equals(obj)) {
                    return new LayoutBundleCertStepTwoBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_bundle_cert_step_two is invalid. Received: " + obj);
            case 305:
                if ("layout/layout_bundle_criteria_0".equals(obj)) {
                    // The constructor used for layout_bundle_criteria takes a View array. The
                    // single root view is wrapped in a one-element array so this path builds the
                    // same class as the View[] overload of getDataBinder, which passes its whole
                    // array.
                    return new LayoutBundleCriteriaBinding(bVar, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_bundle_criteria is invalid. Received: " + obj);
            case 306:
                if ("layout/layout_bundle_progress_0".equals(obj)) {
                    return new LayoutBundleProgressBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_bundle_progress is invalid. Received: " + obj);
            case 307:
                if ("layout/layout_certificate_community_0".equals(obj)) {
                    return new LayoutCertificateCommunityBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_certificate_community is invalid. Received: " + obj);
            case 308:
                if ("layout/layout_certificate_locked_view_0".equals(obj)) {
                    return new LayoutCertificateLockedViewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_certificate_locked_view is invalid. Received: " + obj);
            case 309:
                if ("layout/layout_certificate_unlocked_view_0".equals(obj)) {
                    return new LayoutCertificateUnlockedViewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_certificate_unlocked_view is invalid. Received: " + obj);
            case 310:
                if ("layout/layout_course_access_success_0".equals(obj)) {
                    return new LayoutCourseAccessSuccessBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_access_success is invalid. Received: " + obj);
            case 311:
                if ("layout/layout_course_personalise_main_header_0".equals(obj)) {
                    return new LayoutCoursePersonaliseMainHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_personalise_main_header is invalid. Received: " + obj);
            case 312:
                if ("layout/layout_course_personalise_secondary_header_0".equals(obj)) {
                    return new LayoutCoursePersonaliseSecondaryHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_course_personalise_secondary_header is invalid. Received: " + obj);
            case 313:
                if ("layout/layout_delete_account_0".equals(obj)) {
                    return new LayoutDeleteAccountBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_delete_account is invalid. Received: " + obj);
            case 314:
                // layout_flip_lvc_details_card tests its layout-v28 tag first and the base tag
                // second, for index 314.
                if ("layout-v28/layout_flip_lvc_details_card_0".equals(obj)) {
                    return new LayoutFlipLvcDetailsCardBindingV28Impl(bVar, view);
                }
                if ("layout/layout_flip_lvc_details_card_0".equals(obj)) {
                    return new LayoutFlipLvcDetailsCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_flip_lvc_details_card is invalid. Received: " + obj);
            case 315:
                if ("layout/layout_lvc_msg_card_0".equals(obj)) {
                    return new LayoutLvcMsgCardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_lvc_msg_card is invalid. Received: " + obj);
            case 316:
                if ("layout/layout_notification_permission_0".equals(obj)) {
                    return new LayoutNotificationPermissionBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_notification_permission is invalid. Received: " + obj);
            case 317:
                if ("layout/layout_overview_faq_0".equals(obj)) {
                    return new LayoutOverviewFaqBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_overview_faq is invalid. Received: " + obj);
            case 318:
                if ("layout/layout_paid_book_call_header_0".equals(obj)) {
                    return new LayoutPaidBookCallHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_paid_book_call_header is invalid. Received: " + obj);
            case 319:
                if ("layout/layout_paid_book_call_second_header_0".equals(obj)) {
                    return new LayoutPaidBookCallSecondHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_paid_book_call_second_header is invalid. Received: " + obj);
            case 320:
                if ("layout/layout_player_error_page_0".equals(obj)) {
                    return new LayoutPlayerErrorPageBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_player_error_page is invalid. Received: " + obj);
            case 321:
                if ("layout/layout_premium_certificate_0".equals(obj)) {
                    return new LayoutPremiumCertificateBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_premium_certificate is invalid. Received: " + obj);
            case 322:
                if ("layout/layout_profile_edit_academic_0".equals(obj)) {
                    return new LayoutProfileEditAcademicBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_profile_edit_academic is invalid. Received: " + obj);
            case 323:
                if ("layout/layout_profile_edit_basic_0".equals(obj)) {
                    return new LayoutProfileEditBasicBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_profile_edit_basic is invalid. Received: " + obj);
            case 324:
                if ("layout/layout_profile_edit_contact_0".equals(obj)) {
                    return new LayoutProfileEditContactBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_profile_edit_contact is invalid. Received: " + obj);
            case 325:
                if ("layout/layout_profile_edit_outcome_0".equals(obj)) {
                    return new LayoutProfileEditOutcomeBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_profile_edit_outcome is invalid. Received: " + obj);
            case 326:
                if ("layout/layout_profile_edit_professional_0".equals(obj)) {
                    return new LayoutProfileEditProfessionalBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_profile_edit_professional is invalid. Received: " + obj);
            case 327:
                if ("layout/layout_scratch_card_revealed_0".equals(obj)) {
                    return new LayoutScratchCardRevealedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_scratch_card_revealed is invalid. Received: " + obj);
            case 328:
                if ("layout/layout_scratch_card_reward_0".equals(obj)) {
                    return new LayoutScratchCardRewardBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_scratch_card_reward is invalid. Received: " + obj);
            case 329:
                if ("layout/layout_scratch_card_unrevealed_0".equals(obj)) {
                    return new LayoutScratchCardUnrevealedBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_scratch_card_unrevealed is invalid. Received: " + obj);
            case 330:
                if ("layout/layout_skillup_certificate_payment_0".equals(obj)) {
                    return new LayoutSkillupCertificatePaymentBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_skillup_certificate_payment is invalid. Received: " + obj);
            case 331:
                if ("layout/layout_upgrade_new_fragment_0".equals(obj)) {
                    return new LayoutUpgradeNewFragmentBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_upgrade_new_fragment is invalid. Received: " + obj);
            case 332:
                if ("layout/layout_video_html_content_0".equals(obj)) {
                    return new LayoutVideoHtmlContentBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_html_content is invalid. Received: " + obj);
            case 333:
                if ("layout/layout_webinar_registration_0".equals(obj)) {
                    return new LayoutWebinarRegistrationBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_webinar_registration is invalid. Received: " + obj);
            case 334:
                if ("layout/layout_webinar_thank_you_0".equals(obj)) {
                    return new LayoutWebinarThankYouBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for layout_webinar_thank_you is invalid. Received: " + obj);
            case 335:
                // onboarding_personal, index 335, is a separate layout from
                // fragment_onboarding_personal at index 131. Each has its own tag and class.
                if ("layout/onboarding_personal_0".equals(obj)) {
                    return new OnboardingPersonalBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_personal is invalid. Received: " + obj);
            case 336:
                if ("layout/paid_activity_book_free_call_0".equals(obj)) {
                    return new PaidActivityBookFreeCallBindingImpl(bVar, view);
                }
                throw new IllegalArgumentException("The tag for paid_activity_book_free_call is invalid. Received: " + obj);
            case 337:
                if ("layout/reward_header_0".equals(obj)) {
                    return new RewardHeaderBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for reward_header is invalid. Received: " + obj);
            case 338:
                if ("layout/shimmer_activity_course_category_0".equals(obj)) {
                    return new ShimmerActivityCourseCategoryBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_activity_course_category is invalid. Received: " + obj);
            case 339:
                if ("layout/shimmer_activity_presales_0".equals(obj)) {
                    return new ShimmerActivityPresalesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_activity_presales is invalid. Received: " + obj);
            case 340:
                if ("layout/shimmer_activity_pricing_tier_0".equals(obj)) {
                    return new ShimmerActivityPricingTierBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_activity_pricing_tier is invalid. Received: " + obj);
            case 341:
                if ("layout/shimmer_certificate_0".equals(obj)) {
                    return new ShimmerCertificateBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_certificate is invalid. Received: " + obj);
            case 342:
                if ("layout/shimmer_dialog_course_trigger_0".equals(obj)) {
                    return new ShimmerDialogCourseTriggerBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_dialog_course_trigger is invalid. Received: " + obj);
            case 343:
                if ("layout/shimmer_fragment_pre_sales_overview_0".equals(obj)) {
                    return new ShimmerFragmentPreSalesOverviewBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_fragment_pre_sales_overview is invalid. Received: " + obj);
            case 344:
                if ("layout/shimmer_item_home_vertical_list_0".equals(obj)) {
                    return new ShimmerItemHomeVerticalListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_item_home_vertical_list is invalid. Received: " + obj);
            case 345:
                if ("layout/shimmer_item_see_all_courses_0".equals(obj)) {
                    return new ShimmerItemSeeAllCoursesBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_item_see_all_courses is invalid. Received: " + obj);
            case 346:
                // Index 346 is the last index in the table and the last case in any factory.
                if ("layout/shimmer_item_see_all_courses_list_0".equals(obj)) {
                    return new ShimmerItemSeeAllCoursesListBinding(bVar, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_item_see_all_courses_list is invalid. Received: " + obj);
            default:
                // Null for any index outside 301 to 346.
                return null;
        }
    }

    /**
     * Builds the binding for a single root view inflated from layout id i. The id is checked
     * before the tag. A view from an unknown layout returns null even without a tag, while a known
     * layout whose view has LayoutCertificateLockedViewBinding tag throws RuntimeException. A known id with a wrong tag throws
     * IllegalArgumentException from the create method.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bVar, View view, int i) {
        // Translates the R.layout id into the dense index. For a layout from another module the
        // lookup finds no key, and SparseIntArray returns 0.
        int i2 = layoutIdIndex.get(i);
        // The check runs before the tag is read. A foreign layout therefore gets null and not an
        // exception, so a merged mapper can try the next mapper.
        if (i2 <= 0) {
            return null;
        }
        // Reads the root view's tag. The factories compare this tag with the qualifier-folder
        // strings to pick a variant class.
        Object tag = view.getTag();
        // A known layout must carry a tag. Without one, the else branch throws RuntimeException
        // rather than guessing a variant.
        if (tag != null) {
            // Each factory method handles a block of 50 layout indices.
            switch ((i2 - 1) / 50) {
                // Integer division maps each run of 50 indices to one factory. Index 1 gives 0,
                // index 50 gives 0, index 51 gives 1, and index 346 gives (346 - 1) / 50 = 6. Each
                // factory's switch then matches the exact index. All seven factories take the same
                // arguments, so only the quotient decides which one runs.
                case 0:
                    return createActivityAndSheetBinding(bVar, view, i2, tag);
                case 1:
                    return createDialogAndFragmentBinding(bVar, view, i2, tag);
                case 2:
                    return createFragmentBinding(bVar, view, i2, tag);
                case 3:
                    return createFragmentAndItemBinding(bVar, view, i2, tag);
                case 4:
                    return createItemBinding(bVar, view, i2, tag);
                case 5:
                    return createItemLayoutBinding(bVar, view, i2, tag);
                case 6:
                    return createLayoutBinding(bVar, view, i2, tag);
                // Null for any quotient above 6. With indices capped at 346 the quotient cannot
                // exceed 6.
                default:
                    return null;
            }
        } else {
            // Thrown for a known layout whose root view has a null tag. The message carries no
            // layout name.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * The overload for layouts with several root views. It uses the same index lookup, but only
     * index 305, layout_bundle_criteria, is built here. The whole array reaches that binding's
     * constructor.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bVar, View[] viewArr, int i) {
        // A null or zero-length array returns null before any lookup, so viewArr[0] below is only
        // read when at least one view exists.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        // Same id-to-index lookup as the single-view overload. A layout outside this module yields
        // 0 and returns null.
        int i2 = layoutIdIndex.get(i);
        if (i2 <= 0) {
            return null;
        }
        // Only the first view's tag is examined. The other views in the array are passed on
        // untouched and are not checked here.
        Object tag = viewArr[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (i2 != 305) {
            return null;
        } else {
            // layout_bundle_criteria has only the base-folder tag, so this single comparison
            // decides between building the binding and throwing.
            if ("layout/layout_bundle_criteria_0".equals(tag)) {
                // Passes the caller's full array, unlike the single-view path, which wraps one
                // view.
                return new LayoutBundleCriteriaBinding(bVar, viewArr);
            }
            // Thrown when index 305 arrives with a tag other than its one listed string.
            throw new IllegalArgumentException("The tag for layout_bundle_criteria is invalid. Received: " + tag);
        }
    }

    /**
     * Reverse lookup from a tag string to an R.layout id, using LayoutTagMap. Every qualified
     * variant maps to its layout's single id. "layout/fragment_home_0" and
     * "layout-v28/fragment_home_0" both return R.layout.fragment_home.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null argument returns 0 before the map is touched. A tag absent from the map also
        // returns 0, the same "unknown" value the index table uses.
        if (str == null || (num = (Integer) LayoutTagMap.layoutIdByTag.get(str)) == null) {
            return 0;
        }
        // Unboxes the stored Integer into the resource id.
        return num.intValue();
    }

    /**
     * Names a BR id. No BR table of this module stands in the first commit, so every id is
     * unknown here and the merged mapper asks the next mapper.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // Always returns null, so no BR id gets a name from this mapper. The merged mapper falls
        // through to the dependencies from collectDependencies for such lookups.
        return null;
    }

    /**
     * Holder for the tag-to-id map. Java initializes a nested class only when it is first used, so
     * the map is built on the first getLayoutId call that gets past the null check, not when the
     * outer class loads. The class is abstract and has no subclasses shown, so it only ever serves
     * as a static container.
     */
    private abstract static class LayoutTagMap {
        /**
         * Sized at 374, the exact number of puts below. That is 346 layouts plus 28 extra
         * qualifier tags for layouts with variants: four extra for fragment_badge_congrats and one
         * each for 24 others. The raw HashMap stores String keys and Integer values, so lookups
         * cast the result.
         */
        static final HashMap layoutIdByTag = new HashMap(374);

        static {
            // Tags here must match the strings tested in the factory cases character for
            // character. A tag listed here but not in a case can be looked up but cannot build a
            // binding.
            layoutIdByTag.put("layout/activity_account_0", Integer.valueOf(R.layout.activity_account));
            layoutIdByTag.put("layout/activity_all_resources_0", Integer.valueOf(R.layout.activity_all_resources));
            layoutIdByTag.put("layout/activity_book_free_call_0", Integer.valueOf(R.layout.activity_book_free_call));
            layoutIdByTag.put("layout/activity_chapter_quiz_0", Integer.valueOf(R.layout.activity_chapter_quiz));
            layoutIdByTag.put("layout/activity_clp_course_details_0", Integer.valueOf(R.layout.activity_clp_course_details));
            layoutIdByTag.put("layout/activity_clp_detail_0", Integer.valueOf(R.layout.activity_clp_detail));
            layoutIdByTag.put("layout/activity_connected_accounts_0", Integer.valueOf(R.layout.activity_connected_accounts));
            layoutIdByTag.put("layout/activity_container_0", Integer.valueOf(R.layout.activity_container));
            layoutIdByTag.put("layout/activity_content_player_0", Integer.valueOf(R.layout.activity_content_player));
            layoutIdByTag.put("layout/activity_course_category_0", Integer.valueOf(R.layout.activity_course_category));
            layoutIdByTag.put("layout/activity_course_personalisation_0", Integer.valueOf(R.layout.activity_course_personalisation));
            layoutIdByTag.put("layout/activity_course_update_0", Integer.valueOf(R.layout.activity_course_update));
            layoutIdByTag.put("layout/activity_create_ticket_0", Integer.valueOf(R.layout.activity_create_ticket));
            layoutIdByTag.put("layout/activity_enterprise_0", Integer.valueOf(R.layout.activity_enterprise));
            layoutIdByTag.put("layout/activity_faq_0", Integer.valueOf(R.layout.activity_faq));
            layoutIdByTag.put("layout/activity_frs_details_0", Integer.valueOf(R.layout.activity_frs_details));
            layoutIdByTag.put("layout/activity_home_0", Integer.valueOf(R.layout.activity_home));
            layoutIdByTag.put("layout/activity_ibm_webview_0", Integer.valueOf(R.layout.activity_ibm_webview));
            layoutIdByTag.put("layout/activity_interactive_content_0", Integer.valueOf(R.layout.activity_interactive_content));
            layoutIdByTag.put("layout/activity_list_ticket_0", Integer.valueOf(R.layout.activity_list_ticket));
            layoutIdByTag.put("layout/activity_lms_course_details_0", Integer.valueOf(R.layout.activity_lms_course_details));
            layoutIdByTag.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            layoutIdByTag.put("layout/activity_manage_download_0", Integer.valueOf(R.layout.activity_manage_download));
            layoutIdByTag.put("layout/activity_master_pg_program_0", Integer.valueOf(R.layout.activity_master_pg_program));
            layoutIdByTag.put("layout/activity_mp_pg_clp_courses_0", Integer.valueOf(R.layout.activity_mp_pg_clp_courses));
            layoutIdByTag.put("layout/activity_notification_list_0", Integer.valueOf(R.layout.activity_notification_list));
            layoutIdByTag.put("layout/activity_onboarding_details_0", Integer.valueOf(R.layout.activity_onboarding_details));
            layoutIdByTag.put("layout/activity_payment_screen_0", Integer.valueOf(R.layout.activity_payment_screen));
            layoutIdByTag.put("layout/activity_popular_resources_0", Integer.valueOf(R.layout.activity_popular_resources));
            layoutIdByTag.put("layout/activity_pre_sales_course_0", Integer.valueOf(R.layout.activity_pre_sales_course));
            layoutIdByTag.put("layout/activity_pricing_tier_0", Integer.valueOf(R.layout.activity_pricing_tier));
            layoutIdByTag.put("layout/activity_profile_details_0", Integer.valueOf(R.layout.activity_profile_details));
            layoutIdByTag.put("layout/activity_recommended_course_0", Integer.valueOf(R.layout.activity_recommended_course));
            layoutIdByTag.put("layout/activity_scholarship_0", Integer.valueOf(R.layout.activity_scholarship));
            layoutIdByTag.put("layout/activity_see_all_courses_0", Integer.valueOf(R.layout.activity_see_all_courses));
            layoutIdByTag.put("layout/activity_skillup_credentials_0", Integer.valueOf(R.layout.activity_skillup_credentials));
            layoutIdByTag.put("layout/activity_sl_web_view_0", Integer.valueOf(R.layout.activity_sl_web_view));
            layoutIdByTag.put("layout/activity_splash_screen_0", Integer.valueOf(R.layout.activity_splash_screen));
            layoutIdByTag.put("layout/activity_ticket_details_0", Integer.valueOf(R.layout.activity_ticket_details));
            layoutIdByTag.put("layout/activity_webinar_registration_0", Integer.valueOf(R.layout.activity_webinar_registration));
            layoutIdByTag.put("layout/bottom_sheet_attendance_guidelines_0", Integer.valueOf(R.layout.bottom_sheet_attendance_guidelines));
            layoutIdByTag.put("layout/bottom_sheet_cohort_details_0", Integer.valueOf(R.layout.bottom_sheet_cohort_details));
            layoutIdByTag.put("layout/bottom_sheet_course_card_0", Integer.valueOf(R.layout.bottom_sheet_course_card));
            layoutIdByTag.put("layout/bottom_sheet_fragment_project_feedback_0", Integer.valueOf(R.layout.bottom_sheet_fragment_project_feedback));
            layoutIdByTag.put("layout/bottom_sheet_learning_log_0", Integer.valueOf(R.layout.bottom_sheet_learning_log));
            layoutIdByTag.put("layout/bottom_sheet_lms_0", Integer.valueOf(R.layout.bottom_sheet_lms));
            layoutIdByTag.put("layout/bottom_sheet_password_info_0", Integer.valueOf(R.layout.bottom_sheet_password_info));
            layoutIdByTag.put("layout/bottom_sheet_profile_0", Integer.valueOf(R.layout.bottom_sheet_profile));
            layoutIdByTag.put("layout/bottom_sheet_ticket_creation_info_0", Integer.valueOf(R.layout.bottom_sheet_ticket_creation_info));
            layoutIdByTag.put("layout/bottom_sheet_validity_table_0", Integer.valueOf(R.layout.bottom_sheet_validity_table));
            layoutIdByTag.put("layout/content_drop_query_0", Integer.valueOf(R.layout.content_drop_query));
            layoutIdByTag.put("layout/custom_chapter_quiz_list_item_0", Integer.valueOf(R.layout.custom_chapter_quiz_list_item));
            layoutIdByTag.put("layout/custom_clp_certificate_item_new_0", Integer.valueOf(R.layout.custom_clp_certificate_item_new));
            layoutIdByTag.put("layout/custom_clp_courses_list_item_0", Integer.valueOf(R.layout.custom_clp_courses_list_item));
            layoutIdByTag.put("layout/custom_clp_elective_courses_header_0", Integer.valueOf(R.layout.custom_clp_elective_courses_header));
            layoutIdByTag.put("layout/custom_clp_elective_courses_list_item_0", Integer.valueOf(R.layout.custom_clp_elective_courses_list_item));
            layoutIdByTag.put("layout/custom_clp_step_courses_item_0", Integer.valueOf(R.layout.custom_clp_step_courses_item));
            layoutIdByTag.put("layout/custom_clp_step_new_0", Integer.valueOf(R.layout.custom_clp_step_new));
            layoutIdByTag.put("layout/custom_clp_step_option_item_0", Integer.valueOf(R.layout.custom_clp_step_option_item));
            layoutIdByTag.put("layout/custom_error_screen_0", Integer.valueOf(R.layout.custom_error_screen));
            layoutIdByTag.put("layout/custom_syllabus_error_screen_0", Integer.valueOf(R.layout.custom_syllabus_error_screen));
            layoutIdByTag.put("layout/custome_clp_mp_header_item_new_0", Integer.valueOf(R.layout.custome_clp_mp_header_item_new));
            layoutIdByTag.put("layout/dialog_cancel_downloads_0", Integer.valueOf(R.layout.dialog_cancel_downloads));
            layoutIdByTag.put("layout/dialog_certificate_0", Integer.valueOf(R.layout.dialog_certificate));
            layoutIdByTag.put("layout/dialog_certificate_nps_rating_0", Integer.valueOf(R.layout.dialog_certificate_nps_rating));
            layoutIdByTag.put("layout/dialog_class_not_started_0", Integer.valueOf(R.layout.dialog_class_not_started));
            layoutIdByTag.put("layout/dialog_community_web_page_0", Integer.valueOf(R.layout.dialog_community_web_page));
            layoutIdByTag.put("layout/dialog_configuration_0", Integer.valueOf(R.layout.dialog_configuration));
            layoutIdByTag.put("layout/dialog_country_code_selection_0", Integer.valueOf(R.layout.dialog_country_code_selection));
            layoutIdByTag.put("layout/dialog_course_enrollment_0", Integer.valueOf(R.layout.dialog_course_enrollment));
            layoutIdByTag.put("layout/dialog_course_not_supported_0", Integer.valueOf(R.layout.dialog_course_not_supported));
            layoutIdByTag.put("layout/dialog_course_trigger_0", Integer.valueOf(R.layout.dialog_course_trigger));
            layoutIdByTag.put("layout/dialog_drop_query_0", Integer.valueOf(R.layout.dialog_drop_query));
            layoutIdByTag.put("layout/dialog_drop_query_composeview_0", Integer.valueOf(R.layout.dialog_drop_query_composeview));
            layoutIdByTag.put("layout/dialog_force_logout_0", Integer.valueOf(R.layout.dialog_force_logout));
            layoutIdByTag.put("layout/dialog_help_support_web_page_0", Integer.valueOf(R.layout.dialog_help_support_web_page));
            layoutIdByTag.put("layout/dialog_jobs_web_page_0", Integer.valueOf(R.layout.dialog_jobs_web_page));
            layoutIdByTag.put("layout/dialog_linked_in_0", Integer.valueOf(R.layout.dialog_linked_in));
            layoutIdByTag.put("layout/dialog_paid_referral_webview_0", Integer.valueOf(R.layout.dialog_paid_referral_webview));
            layoutIdByTag.put("layout/dialog_plc_criteria_0", Integer.valueOf(R.layout.dialog_plc_criteria));
            layoutIdByTag.put("layout/dialog_purchase_confirmation_0", Integer.valueOf(R.layout.dialog_purchase_confirmation));
            layoutIdByTag.put("layout/dialog_referral_web_page_0", Integer.valueOf(R.layout.dialog_referral_web_page));
            layoutIdByTag.put("layout/dialog_registration_limit_0", Integer.valueOf(R.layout.dialog_registration_limit));
            layoutIdByTag.put("layout/dialog_resolution_selector_0", Integer.valueOf(R.layout.dialog_resolution_selector));
            layoutIdByTag.put("layout/dialog_review_0", Integer.valueOf(R.layout.dialog_review));
            layoutIdByTag.put("layout/dialog_scholarship_web_page_0", Integer.valueOf(R.layout.dialog_scholarship_web_page));
            layoutIdByTag.put("layout/dialog_support_0", Integer.valueOf(R.layout.dialog_support));
            layoutIdByTag.put("layout/dialog_taining_schedule_0", Integer.valueOf(R.layout.dialog_taining_schedule));
            layoutIdByTag.put("layout/dialog_thank_you_0", Integer.valueOf(R.layout.dialog_thank_you));
            layoutIdByTag.put("layout/dialog_tnc_0", Integer.valueOf(R.layout.dialog_tnc));
            layoutIdByTag.put("layout/dialog_update_app_0", Integer.valueOf(R.layout.dialog_update_app));
            layoutIdByTag.put("layout/double_ended_slider_0", Integer.valueOf(R.layout.double_ended_slider));
            layoutIdByTag.put("layout/enrolment_locked_layout_0", Integer.valueOf(R.layout.enrolment_locked_layout));
            layoutIdByTag.put("layout/flip_item_self_learning_syllabus_lesson_0", Integer.valueOf(R.layout.flip_item_self_learning_syllabus_lesson));
            layoutIdByTag.put("layout/flip_item_self_learning_syllabus_topic_0", Integer.valueOf(R.layout.flip_item_self_learning_syllabus_topic));
            layoutIdByTag.put("layout/flip_item_selft_learning_header_0", Integer.valueOf(R.layout.flip_item_selft_learning_header));
            layoutIdByTag.put("layout/fragment_account_0", Integer.valueOf(R.layout.fragment_account));
            layoutIdByTag.put("layout/fragment_account_root_0", Integer.valueOf(R.layout.fragment_account_root));
            layoutIdByTag.put("layout/fragment_article_0", Integer.valueOf(R.layout.fragment_article));
            // All five fragment_badge_congrats tags map to the same R.layout id, matching the
            // single index 100 in layoutIdIndex.
            layoutIdByTag.put("layout-land-xxxhdpi/fragment_badge_congrats_0", Integer.valueOf(R.layout.fragment_badge_congrats));
            layoutIdByTag.put("layout-land/fragment_badge_congrats_0", Integer.valueOf(R.layout.fragment_badge_congrats));
            layoutIdByTag.put("layout/fragment_badge_congrats_0", Integer.valueOf(R.layout.fragment_badge_congrats));
            layoutIdByTag.put("layout-land-xhdpi/fragment_badge_congrats_0", Integer.valueOf(R.layout.fragment_badge_congrats));
            layoutIdByTag.put("layout-land-xxhdpi/fragment_badge_congrats_0", Integer.valueOf(R.layout.fragment_badge_congrats));
            layoutIdByTag.put("layout/fragment_badges_0", Integer.valueOf(R.layout.fragment_badges));
            layoutIdByTag.put("layout/fragment_bottomsheet_badge_info_0", Integer.valueOf(R.layout.fragment_bottomsheet_badge_info));
            layoutIdByTag.put("layout/fragment_bottomsheet_cross_sell_0", Integer.valueOf(R.layout.fragment_bottomsheet_cross_sell));
            layoutIdByTag.put("layout/fragment_bundle_certificate_0", Integer.valueOf(R.layout.fragment_bundle_certificate));
            layoutIdByTag.put("layout/fragment_bundle_certificate_criteria_0", Integer.valueOf(R.layout.fragment_bundle_certificate_criteria));
            layoutIdByTag.put("layout/fragment_cc_skillup_0", Integer.valueOf(R.layout.fragment_cc_skillup));
            layoutIdByTag.put("layout/fragment_chapter_quiz_0", Integer.valueOf(R.layout.fragment_chapter_quiz));
            layoutIdByTag.put("layout/fragment_chapter_quiz_result_0", Integer.valueOf(R.layout.fragment_chapter_quiz_result));
            layoutIdByTag.put("layout/fragment_claim_cert_0", Integer.valueOf(R.layout.fragment_claim_cert));
            layoutIdByTag.put("layout/fragment_cross_sell_0", Integer.valueOf(R.layout.fragment_cross_sell));
            layoutIdByTag.put("layout/fragment_dialog_learning_logs_0", Integer.valueOf(R.layout.fragment_dialog_learning_logs));
            layoutIdByTag.put("layout/fragment_ebook_0", Integer.valueOf(R.layout.fragment_ebook));
            layoutIdByTag.put("layout/fragment_enterprise_acount_0", Integer.valueOf(R.layout.fragment_enterprise_acount));
            layoutIdByTag.put("layout/fragment_enterprise_forgot_password_0", Integer.valueOf(R.layout.fragment_enterprise_forgot_password));
            layoutIdByTag.put("layout/fragment_enterprise_launch_0", Integer.valueOf(R.layout.fragment_enterprise_launch));
            layoutIdByTag.put("layout/fragment_enterprise_sign_in_0", Integer.valueOf(R.layout.fragment_enterprise_sign_in));
            layoutIdByTag.put("layout/fragment_flip_learning_live_classes_0", Integer.valueOf(R.layout.fragment_flip_learning_live_classes));
            layoutIdByTag.put("layout/fragment_flip_self_learning_0", Integer.valueOf(R.layout.fragment_flip_self_learning));
            layoutIdByTag.put("layout/fragment_forgot_password_0", Integer.valueOf(R.layout.fragment_forgot_password));
            layoutIdByTag.put("layout/fragment_home_0", Integer.valueOf(R.layout.fragment_home));
            // fragment_home's layout-v28 tag resolves to the same id as its base tag.
            layoutIdByTag.put("layout-v28/fragment_home_0", Integer.valueOf(R.layout.fragment_home));
            layoutIdByTag.put("layout/fragment_labs_0", Integer.valueOf(R.layout.fragment_labs));
            layoutIdByTag.put("layout/fragment_learning_path_0", Integer.valueOf(R.layout.fragment_learning_path));
            layoutIdByTag.put("layout/fragment_live_class_0", Integer.valueOf(R.layout.fragment_live_class));
            layoutIdByTag.put("layout/fragment_live_class_recording_web_view_0", Integer.valueOf(R.layout.fragment_live_class_recording_web_view));
            layoutIdByTag.put("layout/fragment_lvc_classes_0", Integer.valueOf(R.layout.fragment_lvc_classes));
            layoutIdByTag.put("layout/fragment_lvc_recording_0", Integer.valueOf(R.layout.fragment_lvc_recording));
            layoutIdByTag.put("layout/fragment_mp_pg_clp_0", Integer.valueOf(R.layout.fragment_mp_pg_clp));
            layoutIdByTag.put("layout/fragment_my_courses_0", Integer.valueOf(R.layout.fragment_my_courses));
            layoutIdByTag.put("layout/fragment_onboarding_0", Integer.valueOf(R.layout.fragment_onboarding));
            // The layout-sw600dp onboarding tag resolves to R.layout.fragment_onboarding, like the
            // base tag.
            layoutIdByTag.put("layout-sw600dp/fragment_onboarding_0", Integer.valueOf(R.layout.fragment_onboarding));
            layoutIdByTag.put("layout/fragment_onboarding_outcome_0", Integer.valueOf(R.layout.fragment_onboarding_outcome));
            layoutIdByTag.put("layout/fragment_onboarding_personal_0", Integer.valueOf(R.layout.fragment_onboarding_personal));
            layoutIdByTag.put("layout/fragment_onboarding_professional_0", Integer.valueOf(R.layout.fragment_onboarding_professional));
            layoutIdByTag.put("layout/fragment_otp_verification_0", Integer.valueOf(R.layout.fragment_otp_verification));
            layoutIdByTag.put("layout/fragment_phone_number_0", Integer.valueOf(R.layout.fragment_phone_number));
            layoutIdByTag.put("layout/fragment_pre_sales_overview_0", Integer.valueOf(R.layout.fragment_pre_sales_overview));
            layoutIdByTag.put("layout/fragment_pre_sales_related_0", Integer.valueOf(R.layout.fragment_pre_sales_related));
            layoutIdByTag.put("layout/fragment_pre_sales_syllabus_0", Integer.valueOf(R.layout.fragment_pre_sales_syllabus));
            layoutIdByTag.put("layout/fragment_profile_data_0", Integer.valueOf(R.layout.fragment_profile_data));
            layoutIdByTag.put("layout/fragment_profile_edit_0", Integer.valueOf(R.layout.fragment_profile_edit));
            layoutIdByTag.put("layout/fragment_project_0", Integer.valueOf(R.layout.fragment_project));
            // fragment_resources appears only with its layout-xhdpi tag, so
            // "layout/fragment_resources_0" returns 0 from getLayoutId.
            layoutIdByTag.put("layout-xhdpi/fragment_resources_0", Integer.valueOf(R.layout.fragment_resources));
            layoutIdByTag.put("layout/fragment_rewards_0", Integer.valueOf(R.layout.fragment_rewards));
            layoutIdByTag.put("layout/fragment_scholarship_acknowledgement_0", Integer.valueOf(R.layout.fragment_scholarship_acknowledgement));
            layoutIdByTag.put("layout/fragment_scholarship_personal_info_0", Integer.valueOf(R.layout.fragment_scholarship_personal_info));
            layoutIdByTag.put("layout/fragment_scholarship_qualification_info_0", Integer.valueOf(R.layout.fragment_scholarship_qualification_info));
            layoutIdByTag.put("layout/fragment_self_learning_0", Integer.valueOf(R.layout.fragment_self_learning));
            layoutIdByTag.put("layout/fragment_session_details_0", Integer.valueOf(R.layout.fragment_session_details));
            layoutIdByTag.put("layout/fragment_sign_in_with_mail_0", Integer.valueOf(R.layout.fragment_sign_in_with_mail));
            layoutIdByTag.put("layout/fragment_sign_up_with_mail_0", Integer.valueOf(R.layout.fragment_sign_up_with_mail));
            layoutIdByTag.put("layout/fragment_simulation_test_0", Integer.valueOf(R.layout.fragment_simulation_test));
            layoutIdByTag.put("layout/fragment_skillup_credentials_0", Integer.valueOf(R.layout.fragment_skillup_credentials));
            layoutIdByTag.put("layout/fragment_social_sign_in_0", Integer.valueOf(R.layout.fragment_social_sign_in));
            layoutIdByTag.put("layout/fragment_social_sign_up_0", Integer.valueOf(R.layout.fragment_social_sign_up));
            layoutIdByTag.put("layout/fragment_sso_launch_0", Integer.valueOf(R.layout.fragment_sso_launch));
            layoutIdByTag.put("layout/fragment_sso_webview_0", Integer.valueOf(R.layout.fragment_sso_webview));
            layoutIdByTag.put("layout/fragment_upgrade_0", Integer.valueOf(R.layout.fragment_upgrade));
            layoutIdByTag.put("layout/fragment_upgrade_new_0", Integer.valueOf(R.layout.fragment_upgrade_new));
            layoutIdByTag.put("layout/fragment_webinar_0", Integer.valueOf(R.layout.fragment_webinar));
            layoutIdByTag.put("layout/generic_dialog_0", Integer.valueOf(R.layout.generic_dialog));
            layoutIdByTag.put("layout/generic_web_page_0", Integer.valueOf(R.layout.generic_web_page));
            layoutIdByTag.put("layout/horizontal_item_webinar_0", Integer.valueOf(R.layout.horizontal_item_webinar));
            layoutIdByTag.put("layout/item_academic_experience_0", Integer.valueOf(R.layout.item_academic_experience));
            // Both item_access_days_widget tags point to one id, mirroring the two-tag case at
            // index 163.
            layoutIdByTag.put("layout-v28/item_access_days_widget_0", Integer.valueOf(R.layout.item_access_days_widget));
            layoutIdByTag.put("layout/item_access_days_widget_0", Integer.valueOf(R.layout.item_access_days_widget));
            // item_account_category is listed only under layout-hdpi and layout-xhdpi, so its
            // unqualified tag returns 0.
            layoutIdByTag.put("layout-hdpi/item_account_category_0", Integer.valueOf(R.layout.item_account_category));
            layoutIdByTag.put("layout-xhdpi/item_account_category_0", Integer.valueOf(R.layout.item_account_category));
            layoutIdByTag.put("layout/item_account_footer_0", Integer.valueOf(R.layout.item_account_footer));
            layoutIdByTag.put("layout/item_account_header_0", Integer.valueOf(R.layout.item_account_header));
            layoutIdByTag.put("layout/item_account_item_0", Integer.valueOf(R.layout.item_account_item));
            layoutIdByTag.put("layout/item_article_0", Integer.valueOf(R.layout.item_article));
            layoutIdByTag.put("layout/item_article_category_0", Integer.valueOf(R.layout.item_article_category));
            layoutIdByTag.put("layout/item_badge_locked_0", Integer.valueOf(R.layout.item_badge_locked));
            layoutIdByTag.put("layout/item_book_free_call_questionarie_0", Integer.valueOf(R.layout.item_book_free_call_questionarie));
            // The layout-v28 and base tags of item_bundle_course_certificate give the same id.
            layoutIdByTag.put("layout-v28/item_bundle_course_certificate_0", Integer.valueOf(R.layout.item_bundle_course_certificate));
            layoutIdByTag.put("layout/item_bundle_course_certificate_0", Integer.valueOf(R.layout.item_bundle_course_certificate));
            layoutIdByTag.put("layout/item_bundle_course_list_0", Integer.valueOf(R.layout.item_bundle_course_list));
            layoutIdByTag.put("layout/item_category_list_0", Integer.valueOf(R.layout.item_category_list));
            layoutIdByTag.put("layout/item_category_mp_course_features_0", Integer.valueOf(R.layout.item_category_mp_course_features));
            layoutIdByTag.put("layout/item_cert_criteria_operand_0", Integer.valueOf(R.layout.item_cert_criteria_operand));
            layoutIdByTag.put("layout/item_cert_criteria_operator_0", Integer.valueOf(R.layout.item_cert_criteria_operator));
            layoutIdByTag.put("layout/item_cert_section_0", Integer.valueOf(R.layout.item_cert_section));
            layoutIdByTag.put("layout/item_cert_section_operator_0", Integer.valueOf(R.layout.item_cert_section_operator));
            layoutIdByTag.put("layout/item_cert_void_0", Integer.valueOf(R.layout.item_cert_void));
            layoutIdByTag.put("layout/item_certificate_benefits_0", Integer.valueOf(R.layout.item_certificate_benefits));
            layoutIdByTag.put("layout/item_certificate_criteria_heading_0", Integer.valueOf(R.layout.item_certificate_criteria_heading));
            layoutIdByTag.put("layout/item_certificate_criteria_operand_0", Integer.valueOf(R.layout.item_certificate_criteria_operand));
            layoutIdByTag.put("layout/item_clp_course_0", Integer.valueOf(R.layout.item_clp_course));
            layoutIdByTag.put("layout/item_clp_course_locked_0", Integer.valueOf(R.layout.item_clp_course_locked));
            layoutIdByTag.put("layout/item_clp_elective_course_0", Integer.valueOf(R.layout.item_clp_elective_course));
            layoutIdByTag.put("layout/item_common_webinar_0", Integer.valueOf(R.layout.item_common_webinar));
            layoutIdByTag.put("layout/item_community_bottom_sheet_0", Integer.valueOf(R.layout.item_community_bottom_sheet));
            layoutIdByTag.put("layout/item_connected_accounts_0", Integer.valueOf(R.layout.item_connected_accounts));
            layoutIdByTag.put("layout/item_country_code_0", Integer.valueOf(R.layout.item_country_code));
            layoutIdByTag.put("layout/item_course_category_popular_video_0", Integer.valueOf(R.layout.item_course_category_popular_video));
            layoutIdByTag.put("layout/item_course_course_upgrade_features_0", Integer.valueOf(R.layout.item_course_course_upgrade_features));
            layoutIdByTag.put("layout/item_course_faq_0", Integer.valueOf(R.layout.item_course_faq));
            layoutIdByTag.put("layout/item_course_job_opportunities_0", Integer.valueOf(R.layout.item_course_job_opportunities));
            layoutIdByTag.put("layout/item_course_key_features_0", Integer.valueOf(R.layout.item_course_key_features));
            layoutIdByTag.put("layout/item_course_personalisation_category_0", Integer.valueOf(R.layout.item_course_personalisation_category));
            layoutIdByTag.put("layout/item_course_personalisation_questionaire_0", Integer.valueOf(R.layout.item_course_personalisation_questionaire));
            // The item_course_personalisation_questionaire variants share one id.
            layoutIdByTag.put("layout-v28/item_course_personalisation_questionaire_0", Integer.valueOf(R.layout.item_course_personalisation_questionaire));
            layoutIdByTag.put("layout/item_course_review_0", Integer.valueOf(R.layout.item_course_review));
            layoutIdByTag.put("layout/item_course_skills_0", Integer.valueOf(R.layout.item_course_skills));
            layoutIdByTag.put("layout/item_course_summary_0", Integer.valueOf(R.layout.item_course_summary));
            layoutIdByTag.put("layout/item_course_summary_popup_0", Integer.valueOf(R.layout.item_course_summary_popup));
            layoutIdByTag.put("layout/item_cross_sell_course_card_0", Integer.valueOf(R.layout.item_cross_sell_course_card));
            layoutIdByTag.put("layout/item_cross_sell_course_features_0", Integer.valueOf(R.layout.item_cross_sell_course_features));
            layoutIdByTag.put("layout/item_cross_sell_program_logos_0", Integer.valueOf(R.layout.item_cross_sell_program_logos));
            layoutIdByTag.put("layout/item_ct_add_image_0", Integer.valueOf(R.layout.item_ct_add_image));
            layoutIdByTag.put("layout/item_ct_added_image_0", Integer.valueOf(R.layout.item_ct_added_image));
            layoutIdByTag.put("layout/item_curriculum_lesson_0", Integer.valueOf(R.layout.item_curriculum_lesson));
            layoutIdByTag.put("layout/item_curriculum_topic_0", Integer.valueOf(R.layout.item_curriculum_topic));
            layoutIdByTag.put("layout/item_ebook_0", Integer.valueOf(R.layout.item_ebook));
            layoutIdByTag.put("layout/item_ebook_category_0", Integer.valueOf(R.layout.item_ebook_category));
            layoutIdByTag.put("layout/item_ebook_in_rewards_0", Integer.valueOf(R.layout.item_ebook_in_rewards));
            layoutIdByTag.put("layout/item_enterprise_account_0", Integer.valueOf(R.layout.item_enterprise_account));
            layoutIdByTag.put("layout/item_exclusive_benefits_0", Integer.valueOf(R.layout.item_exclusive_benefits));
            layoutIdByTag.put("layout/item_faq_support_0", Integer.valueOf(R.layout.item_faq_support));
            layoutIdByTag.put("layout/item_free_course_category_see_all_0", Integer.valueOf(R.layout.item_free_course_category_see_all));
            layoutIdByTag.put("layout/item_frs_feeds_0", Integer.valueOf(R.layout.item_frs_feeds));
            layoutIdByTag.put("layout/item_grid_logo_0", Integer.valueOf(R.layout.item_grid_logo));
            layoutIdByTag.put("layout/item_home_widget_banner_0", Integer.valueOf(R.layout.item_home_widget_banner));
            layoutIdByTag.put("layout/item_home_widget_certification_course_0", Integer.valueOf(R.layout.item_home_widget_certification_course));
            // The item_home_widget_certification_course_item variants share one id.
            layoutIdByTag.put("layout-v28/item_home_widget_certification_course_item_0", Integer.valueOf(R.layout.item_home_widget_certification_course_item));
            layoutIdByTag.put("layout/item_home_widget_certification_course_item_0", Integer.valueOf(R.layout.item_home_widget_certification_course_item));
            layoutIdByTag.put("layout/item_home_widget_free_resources_0", Integer.valueOf(R.layout.item_home_widget_free_resources));
            layoutIdByTag.put("layout/item_home_widget_frs_more_feeds_0", Integer.valueOf(R.layout.item_home_widget_frs_more_feeds));
            layoutIdByTag.put("layout/item_home_widget_frs_segments_0", Integer.valueOf(R.layout.item_home_widget_frs_segments));
            layoutIdByTag.put("layout/item_home_widget_horizontal_card_0", Integer.valueOf(R.layout.item_home_widget_horizontal_card));
            layoutIdByTag.put("layout/item_home_widget_horizontal_card_item_0", Integer.valueOf(R.layout.item_home_widget_horizontal_card_item));
            // The item_home_widget_horizontal_card_item variants share one id.
            layoutIdByTag.put("layout-v28/item_home_widget_horizontal_card_item_0", Integer.valueOf(R.layout.item_home_widget_horizontal_card_item));
            layoutIdByTag.put("layout/item_home_widget_horizontal_grid_0", Integer.valueOf(R.layout.item_home_widget_horizontal_grid));
            layoutIdByTag.put("layout/item_home_widget_horizontal_grid_item_0", Integer.valueOf(R.layout.item_home_widget_horizontal_grid_item));
            layoutIdByTag.put("layout/item_home_widget_horizontal_multi_row_card_0", Integer.valueOf(R.layout.item_home_widget_horizontal_multi_row_card));
            layoutIdByTag.put("layout/item_home_widget_personalized_resources_0", Integer.valueOf(R.layout.item_home_widget_personalized_resources));
            layoutIdByTag.put("layout/item_home_widget_recommended_course_0", Integer.valueOf(R.layout.item_home_widget_recommended_course));
            layoutIdByTag.put("layout/item_home_widget_vertical_0", Integer.valueOf(R.layout.item_home_widget_vertical));
            layoutIdByTag.put("layout/item_home_widget_video_0", Integer.valueOf(R.layout.item_home_widget_video));
            layoutIdByTag.put("layout/item_home_widget_video_item_0", Integer.valueOf(R.layout.item_home_widget_video_item));
            layoutIdByTag.put("layout/item_horizontal_course_multi_row_0", Integer.valueOf(R.layout.item_horizontal_course_multi_row));
            // The item_horizontal_course_multi_row variants share one id, and so do the
            // item_learning_path variants on the next lines.
            layoutIdByTag.put("layout-v28/item_horizontal_course_multi_row_0", Integer.valueOf(R.layout.item_horizontal_course_multi_row));
            layoutIdByTag.put("layout/item_learning_path_0", Integer.valueOf(R.layout.item_learning_path));
            layoutIdByTag.put("layout-v28/item_learning_path_0", Integer.valueOf(R.layout.item_learning_path));
            layoutIdByTag.put("layout/item_list_ticket_header_0", Integer.valueOf(R.layout.item_list_ticket_header));
            layoutIdByTag.put("layout/item_loading_0", Integer.valueOf(R.layout.item_loading));
            layoutIdByTag.put("layout/item_manage_download_0", Integer.valueOf(R.layout.item_manage_download));
            layoutIdByTag.put("layout/item_monetization_card_banner_0", Integer.valueOf(R.layout.item_monetization_card_banner));
            layoutIdByTag.put("layout/item_mp_clp_0", Integer.valueOf(R.layout.item_mp_clp));
            // The item_mycourse_certification_and_skillup variants share one id, and so do the
            // item_mycourse_mp_pgp_clp pair a few lines below.
            layoutIdByTag.put("layout-v28/item_mycourse_certification_and_skillup_0", Integer.valueOf(R.layout.item_mycourse_certification_and_skillup));
            layoutIdByTag.put("layout/item_mycourse_certification_and_skillup_0", Integer.valueOf(R.layout.item_mycourse_certification_and_skillup));
            layoutIdByTag.put("layout/item_mycourse_monetization_card_0", Integer.valueOf(R.layout.item_mycourse_monetization_card));
            layoutIdByTag.put("layout/item_mycourse_mp_pgp_clp_0", Integer.valueOf(R.layout.item_mycourse_mp_pgp_clp));
            layoutIdByTag.put("layout-v28/item_mycourse_mp_pgp_clp_0", Integer.valueOf(R.layout.item_mycourse_mp_pgp_clp));
            layoutIdByTag.put("layout/item_notification_list_0", Integer.valueOf(R.layout.item_notification_list));
            layoutIdByTag.put("layout/item_paid_course_category_see_all_0", Integer.valueOf(R.layout.item_paid_course_category_see_all));
            layoutIdByTag.put("layout/item_paid_referral_0", Integer.valueOf(R.layout.item_paid_referral));
            layoutIdByTag.put("layout/item_paid_referral_new_0", Integer.valueOf(R.layout.item_paid_referral_new));
            layoutIdByTag.put("layout/item_pdp_course_0", Integer.valueOf(R.layout.item_pdp_course));
            layoutIdByTag.put("layout/item_pre_sales_related_course_0", Integer.valueOf(R.layout.item_pre_sales_related_course));
            layoutIdByTag.put("layout/item_presales_course_list_header_0", Integer.valueOf(R.layout.item_presales_course_list_header));
            layoutIdByTag.put("layout/item_presales_mp_list_0", Integer.valueOf(R.layout.item_presales_mp_list));
            // The item_presales_mp_list variants share one id, as do the item_presales_pg_list
            // variants after them.
            layoutIdByTag.put("layout-v28/item_presales_mp_list_0", Integer.valueOf(R.layout.item_presales_mp_list));
            layoutIdByTag.put("layout-v28/item_presales_pg_list_0", Integer.valueOf(R.layout.item_presales_pg_list));
            layoutIdByTag.put("layout/item_presales_pg_list_0", Integer.valueOf(R.layout.item_presales_pg_list));
            layoutIdByTag.put("layout/item_pricing_tier_0", Integer.valueOf(R.layout.item_pricing_tier));
            layoutIdByTag.put("layout/item_pricing_tier_desc_0", Integer.valueOf(R.layout.item_pricing_tier_desc));
            layoutIdByTag.put("layout/item_pricing_tier_support_0", Integer.valueOf(R.layout.item_pricing_tier_support));
            layoutIdByTag.put("layout/item_projects_0", Integer.valueOf(R.layout.item_projects));
            layoutIdByTag.put("layout/item_projects_updated_0", Integer.valueOf(R.layout.item_projects_updated));
            layoutIdByTag.put("layout/item_prs_featured_feeds_0", Integer.valueOf(R.layout.item_prs_featured_feeds));
            layoutIdByTag.put("layout/item_prs_popular_feeds_0", Integer.valueOf(R.layout.item_prs_popular_feeds));
            // The item_prs_weekly_reads_feeds variants share one id.
            layoutIdByTag.put("layout-v28/item_prs_weekly_reads_feeds_0", Integer.valueOf(R.layout.item_prs_weekly_reads_feeds));
            layoutIdByTag.put("layout/item_prs_weekly_reads_feeds_0", Integer.valueOf(R.layout.item_prs_weekly_reads_feeds));
            layoutIdByTag.put("layout/item_recommended_learning_path_0", Integer.valueOf(R.layout.item_recommended_learning_path));
            layoutIdByTag.put("layout/item_referral_0", Integer.valueOf(R.layout.item_referral));
            layoutIdByTag.put("layout/item_resolution_selector_0", Integer.valueOf(R.layout.item_resolution_selector));
            layoutIdByTag.put("layout/item_resolutions_0", Integer.valueOf(R.layout.item_resolutions));
            layoutIdByTag.put("layout/item_resources_0", Integer.valueOf(R.layout.item_resources));
            layoutIdByTag.put("layout/item_resources_in_rewards_0", Integer.valueOf(R.layout.item_resources_in_rewards));
            layoutIdByTag.put("layout/item_rewards_card_0", Integer.valueOf(R.layout.item_rewards_card));
            // The item_rewards card, career guides, resources and youtube videos layouts each list
            // a layout-v28 tag beside the base tag, each pair resolving to one id.
            layoutIdByTag.put("layout-v28/item_rewards_card_0", Integer.valueOf(R.layout.item_rewards_card));
            layoutIdByTag.put("layout/item_rewards_career_guides_0", Integer.valueOf(R.layout.item_rewards_career_guides));
            layoutIdByTag.put("layout-v28/item_rewards_career_guides_0", Integer.valueOf(R.layout.item_rewards_career_guides));
            layoutIdByTag.put("layout/item_rewards_milestone_0", Integer.valueOf(R.layout.item_rewards_milestone));
            layoutIdByTag.put("layout/item_rewards_milestone_widget_0", Integer.valueOf(R.layout.item_rewards_milestone_widget));
            layoutIdByTag.put("layout/item_rewards_resources_0", Integer.valueOf(R.layout.item_rewards_resources));
            layoutIdByTag.put("layout-v28/item_rewards_resources_0", Integer.valueOf(R.layout.item_rewards_resources));
            layoutIdByTag.put("layout/item_rewards_widget_0", Integer.valueOf(R.layout.item_rewards_widget));
            layoutIdByTag.put("layout/item_rewards_youtube_videos_0", Integer.valueOf(R.layout.item_rewards_youtube_videos));
            layoutIdByTag.put("layout-v28/item_rewards_youtube_videos_0", Integer.valueOf(R.layout.item_rewards_youtube_videos));
            layoutIdByTag.put("layout/item_self_learning_header_0", Integer.valueOf(R.layout.item_self_learning_header));
            layoutIdByTag.put("layout/item_self_learning_syllabus_lesson_0", Integer.valueOf(R.layout.item_self_learning_syllabus_lesson));
            layoutIdByTag.put("layout/item_self_learning_syllabus_topic_0", Integer.valueOf(R.layout.item_self_learning_syllabus_topic));
            layoutIdByTag.put("layout/item_separator_0", Integer.valueOf(R.layout.item_separator));
            layoutIdByTag.put("layout/item_simulation_test_0", Integer.valueOf(R.layout.item_simulation_test));
            layoutIdByTag.put("layout/item_simulation_test_updated_0", Integer.valueOf(R.layout.item_simulation_test_updated));
            layoutIdByTag.put("layout/item_skill_up_credentials_criteria_0", Integer.valueOf(R.layout.item_skill_up_credentials_criteria));
            // The item_skillup_learning_stats variants and the card variants below each share one
            // id per layout.
            layoutIdByTag.put("layout-v28/item_skillup_learning_stats_0", Integer.valueOf(R.layout.item_skillup_learning_stats));
            layoutIdByTag.put("layout/item_skillup_learning_stats_0", Integer.valueOf(R.layout.item_skillup_learning_stats));
            layoutIdByTag.put("layout/item_skillup_learning_stats_card_0", Integer.valueOf(R.layout.item_skillup_learning_stats_card));
            layoutIdByTag.put("layout-v28/item_skillup_learning_stats_card_0", Integer.valueOf(R.layout.item_skillup_learning_stats_card));
            layoutIdByTag.put("layout/item_td_add_image_0", Integer.valueOf(R.layout.item_td_add_image));
            layoutIdByTag.put("layout/item_td_added_image_0", Integer.valueOf(R.layout.item_td_added_image));
            layoutIdByTag.put("layout/item_ticket_details_header_0", Integer.valueOf(R.layout.item_ticket_details_header));
            layoutIdByTag.put("layout/item_ticket_details_thread_0", Integer.valueOf(R.layout.item_ticket_details_thread));
            layoutIdByTag.put("layout/item_ticket_list_0", Integer.valueOf(R.layout.item_ticket_list));
            layoutIdByTag.put("layout/item_time_slots_0", Integer.valueOf(R.layout.item_time_slots));
            layoutIdByTag.put("layout/item_training_schedule_0", Integer.valueOf(R.layout.item_training_schedule));
            layoutIdByTag.put("layout/item_upgrade_course_card_0", Integer.valueOf(R.layout.item_upgrade_course_card));
            // The item_vertical_course_card variants share one id.
            layoutIdByTag.put("layout-v28/item_vertical_course_card_0", Integer.valueOf(R.layout.item_vertical_course_card));
            layoutIdByTag.put("layout/item_vertical_course_card_0", Integer.valueOf(R.layout.item_vertical_course_card));
            layoutIdByTag.put("layout/item_verticle_list_webinar_0", Integer.valueOf(R.layout.item_verticle_list_webinar));
            layoutIdByTag.put("layout/item_webinar_category_0", Integer.valueOf(R.layout.item_webinar_category));
            layoutIdByTag.put("layout/item_white_space_0", Integer.valueOf(R.layout.item_white_space));
            layoutIdByTag.put("layout/item_work_experience_0", Integer.valueOf(R.layout.item_work_experience));
            layoutIdByTag.put("layout/item_youtube_video_in_rewards_0", Integer.valueOf(R.layout.item_youtube_video_in_rewards));
            layoutIdByTag.put("layout/layout_aws_web_view_0", Integer.valueOf(R.layout.layout_aws_web_view));
            layoutIdByTag.put("layout/layout_badge_locked_0", Integer.valueOf(R.layout.layout_badge_locked));
            layoutIdByTag.put("layout/layout_book_call_final_step_header_0", Integer.valueOf(R.layout.layout_book_call_final_step_header));
            layoutIdByTag.put("layout/layout_book_free_call_header_0", Integer.valueOf(R.layout.layout_book_free_call_header));
            layoutIdByTag.put("layout/layout_book_free_call_second_header_0", Integer.valueOf(R.layout.layout_book_free_call_second_header));
            // The layout_bundle_cert_locked variants share one id.
            layoutIdByTag.put("layout-v28/layout_bundle_cert_locked_0", Integer.valueOf(R.layout.layout_bundle_cert_locked));
            layoutIdByTag.put("layout/layout_bundle_cert_locked_0", Integer.valueOf(R.layout.layout_bundle_cert_locked));
            layoutIdByTag.put("layout/layout_bundle_cert_step_one_0", Integer.valueOf(R.layout.layout_bundle_cert_step_one));
            layoutIdByTag.put("layout/layout_bundle_cert_step_two_0", Integer.valueOf(R.layout.layout_bundle_cert_step_two));
            // layout_bundle_criteria is listed once; its single tag is the one both getDataBinder
            // overloads compare against.
            layoutIdByTag.put("layout/layout_bundle_criteria_0", Integer.valueOf(R.layout.layout_bundle_criteria));
            layoutIdByTag.put("layout/layout_bundle_progress_0", Integer.valueOf(R.layout.layout_bundle_progress));
            layoutIdByTag.put("layout/layout_certificate_community_0", Integer.valueOf(R.layout.layout_certificate_community));
            layoutIdByTag.put("layout/layout_certificate_locked_view_0", Integer.valueOf(R.layout.layout_certificate_locked_view));
            layoutIdByTag.put("layout/layout_certificate_unlocked_view_0", Integer.valueOf(R.layout.layout_certificate_unlocked_view));
            layoutIdByTag.put("layout/layout_course_access_success_0", Integer.valueOf(R.layout.layout_course_access_success));
            layoutIdByTag.put("layout/layout_course_personalise_main_header_0", Integer.valueOf(R.layout.layout_course_personalise_main_header));
            layoutIdByTag.put("layout/layout_course_personalise_secondary_header_0", Integer.valueOf(R.layout.layout_course_personalise_secondary_header));
            layoutIdByTag.put("layout/layout_delete_account_0", Integer.valueOf(R.layout.layout_delete_account));
            // The layout_flip_lvc_details_card variants share one id.
            layoutIdByTag.put("layout-v28/layout_flip_lvc_details_card_0", Integer.valueOf(R.layout.layout_flip_lvc_details_card));
            layoutIdByTag.put("layout/layout_flip_lvc_details_card_0", Integer.valueOf(R.layout.layout_flip_lvc_details_card));
            layoutIdByTag.put("layout/layout_lvc_msg_card_0", Integer.valueOf(R.layout.layout_lvc_msg_card));
            layoutIdByTag.put("layout/layout_notification_permission_0", Integer.valueOf(R.layout.layout_notification_permission));
            layoutIdByTag.put("layout/layout_overview_faq_0", Integer.valueOf(R.layout.layout_overview_faq));
            layoutIdByTag.put("layout/layout_paid_book_call_header_0", Integer.valueOf(R.layout.layout_paid_book_call_header));
            layoutIdByTag.put("layout/layout_paid_book_call_second_header_0", Integer.valueOf(R.layout.layout_paid_book_call_second_header));
            layoutIdByTag.put("layout/layout_player_error_page_0", Integer.valueOf(R.layout.layout_player_error_page));
            layoutIdByTag.put("layout/layout_premium_certificate_0", Integer.valueOf(R.layout.layout_premium_certificate));
            layoutIdByTag.put("layout/layout_profile_edit_academic_0", Integer.valueOf(R.layout.layout_profile_edit_academic));
            layoutIdByTag.put("layout/layout_profile_edit_basic_0", Integer.valueOf(R.layout.layout_profile_edit_basic));
            layoutIdByTag.put("layout/layout_profile_edit_contact_0", Integer.valueOf(R.layout.layout_profile_edit_contact));
            layoutIdByTag.put("layout/layout_profile_edit_outcome_0", Integer.valueOf(R.layout.layout_profile_edit_outcome));
            layoutIdByTag.put("layout/layout_profile_edit_professional_0", Integer.valueOf(R.layout.layout_profile_edit_professional));
            layoutIdByTag.put("layout/layout_scratch_card_revealed_0", Integer.valueOf(R.layout.layout_scratch_card_revealed));
            layoutIdByTag.put("layout/layout_scratch_card_reward_0", Integer.valueOf(R.layout.layout_scratch_card_reward));
            layoutIdByTag.put("layout/layout_scratch_card_unrevealed_0", Integer.valueOf(R.layout.layout_scratch_card_unrevealed));
            layoutIdByTag.put("layout/layout_skillup_certificate_payment_0", Integer.valueOf(R.layout.layout_skillup_certificate_payment));
            layoutIdByTag.put("layout/layout_upgrade_new_fragment_0", Integer.valueOf(R.layout.layout_upgrade_new_fragment));
            layoutIdByTag.put("layout/layout_video_html_content_0", Integer.valueOf(R.layout.layout_video_html_content));
            layoutIdByTag.put("layout/layout_webinar_registration_0", Integer.valueOf(R.layout.layout_webinar_registration));
            layoutIdByTag.put("layout/layout_webinar_thank_you_0", Integer.valueOf(R.layout.layout_webinar_thank_you));
            layoutIdByTag.put("layout/onboarding_personal_0", Integer.valueOf(R.layout.onboarding_personal));
            layoutIdByTag.put("layout/paid_activity_book_free_call_0", Integer.valueOf(R.layout.paid_activity_book_free_call));
            layoutIdByTag.put("layout/reward_header_0", Integer.valueOf(R.layout.reward_header));
            layoutIdByTag.put("layout/shimmer_activity_course_category_0", Integer.valueOf(R.layout.shimmer_activity_course_category));
            layoutIdByTag.put("layout/shimmer_activity_presales_0", Integer.valueOf(R.layout.shimmer_activity_presales));
            layoutIdByTag.put("layout/shimmer_activity_pricing_tier_0", Integer.valueOf(R.layout.shimmer_activity_pricing_tier));
            layoutIdByTag.put("layout/shimmer_certificate_0", Integer.valueOf(R.layout.shimmer_certificate));
            layoutIdByTag.put("layout/shimmer_dialog_course_trigger_0", Integer.valueOf(R.layout.shimmer_dialog_course_trigger));
            layoutIdByTag.put("layout/shimmer_fragment_pre_sales_overview_0", Integer.valueOf(R.layout.shimmer_fragment_pre_sales_overview));
            layoutIdByTag.put("layout/shimmer_item_home_vertical_list_0", Integer.valueOf(R.layout.shimmer_item_home_vertical_list));
            layoutIdByTag.put("layout/shimmer_item_see_all_courses_0", Integer.valueOf(R.layout.shimmer_item_see_all_courses));
            // The last of the 374 entries. Adding a layout means adding its tags here, its index
            // in layoutIdIndex, and a case in the factory for its block.
            layoutIdByTag.put("layout/shimmer_item_see_all_courses_list_0", Integer.valueOf(R.layout.shimmer_item_see_all_courses_list));
        }
    }
}
