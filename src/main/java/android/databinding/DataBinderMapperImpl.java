/*
 * Connects layout resource ids and root-view tags to binding classes, and binding-variable ids to
 * their names. getLayoutId turns a root view's tag string into a layout id. getDataBinder takes
 * that id together with the same tagged view and constructs the matching binding class. For every
 * layout, the two switches must therefore name the same id constant and the same tag literal. Most
 * layouts use the app's R class, while dialog_select and viewstub_section_send_post_indicator use
 * com.zenvetia.core.R. convertBrIdToString reads the static InnerBrLookup.sKeys array by index,
 * and no method keeps state between calls.
 */
package android.databinding;

import android.view.View;

import com.zalvarix.comes.R;
import com.zenvetia.core.databinding.DialogSelectBinding;
import com.zenvetia.core.databinding.ViewstubSectionSendPostIndicatorBinding;
import com.zenvetia.course.databinding.AcitivityVipCourseDetailBinding;
import com.zenvetia.course.databinding.ActivityAfterClassBinding;
import com.zenvetia.course.databinding.ActivityAfterClassCellBinding;
import com.zenvetia.course.databinding.ActivityExamplanLocationBinding;
import com.zenvetia.course.databinding.ActivityExtraAllSubjectBinding;
import com.zenvetia.course.databinding.ActivityExtraWorkListBinding;
import com.zenvetia.course.databinding.ActivityLayoutAdmissionTicketBinding;
import com.zenvetia.course.databinding.ActivityTranscriptBinding;
import com.zenvetia.course.databinding.CommonWhiteToolbarBinding;
import com.zenvetia.course.databinding.DialogVideoAnswerSheetBinding;
import com.zenvetia.course.databinding.DialogVideoScreenBinding;
import com.zenvetia.course.databinding.FragmentExamFillblankBinding;
import com.zenvetia.course.databinding.FragmentGroupWorkBinding;
import com.zenvetia.course.databinding.FragmentNewVideoMoreOperationBinding;
import com.zenvetia.course.databinding.GroupWorkItemBinding;
import com.zenvetia.course.databinding.HeaderviewExamplanLocationBinding;
import com.zenvetia.course.databinding.HeadviewVipCourseDetailBinding;
import com.zenvetia.course.databinding.ItemAfterSubjectCellBinding;
import com.zenvetia.course.databinding.ItemAllSubjectBinding;
import com.zenvetia.course.databinding.ItemCityExamplanBinding;
import com.zenvetia.course.databinding.ItemMockCourseBinding;
import com.zenvetia.course.databinding.ItemNoClassVipCourseDetailBinding;
import com.zenvetia.course.databinding.ItemTermSubjectBinding;
import com.zenvetia.course.databinding.ItemVipCourseDetailBinding;
import com.zenvetia.course.databinding.ItemWordExamplanBinding;
import com.zenvetia.course.databinding.LayoutExamAnalysisBinding;
import com.zenvetia.course.databinding.LayoutNewExamAnalysisBinding;
import com.zenvetia.course.databinding.NewFragmentExamFillblankBinding;
import com.zenvetia.course.databinding.QuestionBankHeadBinding;
import com.zenvetia.course.databinding.TscriptFragmentItemBinding;
import com.zenvetia.course.databinding.TscriptFragmentListItemBinding;
import com.zenvetia.course.databinding.TscriptLayoutChildViewBinding;
import com.zenvetia.course.databinding.TscriptTicketItemBinding;

  /**
   * Declares no instance fields. Every lookup is either a switch over constants or a read of the
   * static key array, so one instance can serve any number of calls in any order.
   */
  class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
      super();
    }

  /**
   * Builds the binding for one root view. The layoutId picks the case, and inside it the view's
   * tag must equal the "layout/<name>_0" literal exactly. For example, R.layout.item_mock_course
   * with a view tagged "layout/item_mock_course_0" yields a new ItemMockCourseBinding. A null tag
   * throws RuntimeException. Any other tag throws IllegalArgumentException that quotes the
   * received value. An id that no case lists returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case is its own braced block, so each one can declare a final local named tag without
    // clashing with the others. There is no default branch, so an unlisted id leaves the switch
    // and reaches the final return.
    switch(layoutId) {
      case R.layout.acitivity_vip_course_detail: {
                  // The tag is read from the view on every call, so whatever tag the view carries
                  // at that moment decides between building the binding and throwing.
                  final Object tag = view.getTag();
                  // Null is tested before the equals check so that a view with no tag gets its own
                  // message, separate from the invalid-tag message below.
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  // The literal is the receiver of equals, so a tag of any type can be compared
                  // without a cast. A non-String tag makes String.equals return false and falls
                  // through to the exception below.
                  if("layout/acitivity_vip_course_detail_0".equals(tag)) {
                        return new AcitivityVipCourseDetailBinding(bindingComponent, view);
                  }
                  // Reached when the view does carry a tag but it is not this layout's literal.
                  // For example, a view tagged "layout/item_all_subject_0" passed with
                  // R.layout.acitivity_vip_course_detail ends here, and the message quotes the
                  // received tag.
                  throw new IllegalArgumentException("The tag for acitivity_vip_course_detail is invalid. Received: " + tag);
      }
      // Follows the same three outcomes as the case above: throw on a null tag, build on an exact
      // match, throw on any other tag.
      case R.layout.activity_after_class: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_after_class_0".equals(tag)) {
                        return new ActivityAfterClassBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_after_class is invalid. Received: " + tag);
      }
      // Distinct from activity_after_class above even though the names share a prefix. equals
      // compares the whole string, so a view tagged "layout/activity_after_class_0" does not match
      // here and throws.
      case R.layout.activity_after_class_cell: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_after_class_cell_0".equals(tag)) {
                        return new ActivityAfterClassCellBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_after_class_cell is invalid. Received: " + tag);
      }
      case R.layout.activity_examplan_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_examplan_location_0".equals(tag)) {
                        return new ActivityExamplanLocationBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_examplan_location is invalid. Received: " + tag);
      }
      case R.layout.activity_extra_all_subject: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_extra_all_subject_0".equals(tag)) {
                        return new ActivityExtraAllSubjectBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_extra_all_subject is invalid. Received: " + tag);
      }
      case R.layout.activity_extra_work_list: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_extra_work_list_0".equals(tag)) {
                        return new ActivityExtraWorkListBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_extra_work_list is invalid. Received: " + tag);
      }
      case R.layout.activity_layout_admission_ticket: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_layout_admission_ticket_0".equals(tag)) {
                        return new ActivityLayoutAdmissionTicketBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_layout_admission_ticket is invalid. Received: " + tag);
      }
      // To add a layout, it needs a case here and a case in getLayoutId, both using the same id
      // constant and the same tag literal. Otherwise the id from getLayoutId leads to null or to
      // an exception in this method.
      case R.layout.activity_transcript: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/activity_transcript_0".equals(tag)) {
                        return new ActivityTranscriptBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for activity_transcript is invalid. Received: " + tag);
      }
      case R.layout.common_white_toolbar: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/common_white_toolbar_0".equals(tag)) {
                        return new CommonWhiteToolbarBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for common_white_toolbar is invalid. Received: " + tag);
      }
      // This layout and viewstub_section_send_post_indicator use ids from com.zenvetia.core.R,
      // while the rest use the app's R. Case labels must be distinct compile-time constants, so
      // ids from the two R classes must not coincide here. getLayoutId must also return this same
      // core constant for the matching tag.
      case com.zenvetia.core.R.layout.dialog_select: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/dialog_select_0".equals(tag)) {
                        return new DialogSelectBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
      }
      // Back to ids from the app's R class, imported at the top as R. From here to
      // tscript_ticket_item every case uses that class.
      case R.layout.dialog_video_answer_sheet: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/dialog_video_answer_sheet_0".equals(tag)) {
                        return new DialogVideoAnswerSheetBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_video_answer_sheet is invalid. Received: " + tag);
      }
      case R.layout.dialog_video_screen: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/dialog_video_screen_0".equals(tag)) {
                        return new DialogVideoScreenBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for dialog_video_screen is invalid. Received: " + tag);
      }
      // This case and new_fragment_exam_fillblank further down are separate layouts with separate
      // tags and binding classes. Each one accepts only its own literal.
      case R.layout.fragment_exam_fillblank: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/fragment_exam_fillblank_0".equals(tag)) {
                        return new FragmentExamFillblankBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_exam_fillblank is invalid. Received: " + tag);
      }
      case R.layout.fragment_group_work: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/fragment_group_work_0".equals(tag)) {
                        return new FragmentGroupWorkBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_group_work is invalid. Received: " + tag);
      }
      case R.layout.fragment_new_video_more_operation: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/fragment_new_video_more_operation_0".equals(tag)) {
                        return new FragmentNewVideoMoreOperationBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for fragment_new_video_more_operation is invalid. Received: " + tag);
      }
      case R.layout.group_work_item: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/group_work_item_0".equals(tag)) {
                        return new GroupWorkItemBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for group_work_item is invalid. Received: " + tag);
      }
      // headerview_examplan_location and headview_vip_course_detail below differ in both the name
      // and the tag literal. A view tagged for one passed with the other's id throws
      // IllegalArgumentException.
      case R.layout.headerview_examplan_location: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/headerview_examplan_location_0".equals(tag)) {
                        return new HeaderviewExamplanLocationBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for headerview_examplan_location is invalid. Received: " + tag);
      }
      case R.layout.headview_vip_course_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/headview_vip_course_detail_0".equals(tag)) {
                        return new HeadviewVipCourseDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for headview_vip_course_detail is invalid. Received: " + tag);
      }
      case R.layout.item_after_subject_cell: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_after_subject_cell_0".equals(tag)) {
                        return new ItemAfterSubjectCellBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_after_subject_cell is invalid. Received: " + tag);
      }
      case R.layout.item_all_subject: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_all_subject_0".equals(tag)) {
                        return new ItemAllSubjectBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_all_subject is invalid. Received: " + tag);
      }
      case R.layout.item_city_examplan: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_city_examplan_0".equals(tag)) {
                        return new ItemCityExamplanBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_city_examplan is invalid. Received: " + tag);
      }
      case R.layout.item_mock_course: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_mock_course_0".equals(tag)) {
                        return new ItemMockCourseBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_mock_course is invalid. Received: " + tag);
      }
      case R.layout.item_no_class_vip_course_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_no_class_vip_course_detail_0".equals(tag)) {
                        return new ItemNoClassVipCourseDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_no_class_vip_course_detail is invalid. Received: " + tag);
      }
      case R.layout.item_term_subject: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_term_subject_0".equals(tag)) {
                        return new ItemTermSubjectBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_term_subject is invalid. Received: " + tag);
      }
      case R.layout.item_vip_course_detail: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_vip_course_detail_0".equals(tag)) {
                        return new ItemVipCourseDetailBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_vip_course_detail is invalid. Received: " + tag);
      }
      case R.layout.item_word_examplan: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/item_word_examplan_0".equals(tag)) {
                        return new ItemWordExamplanBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for item_word_examplan is invalid. Received: " + tag);
      }
      // layout_exam_analysis and layout_new_exam_analysis each build their own binding class. A
      // view tagged for one cannot be turned into the other's binding.
      case R.layout.layout_exam_analysis: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/layout_exam_analysis_0".equals(tag)) {
                        return new LayoutExamAnalysisBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for layout_exam_analysis is invalid. Received: " + tag);
      }
      case R.layout.layout_new_exam_analysis: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/layout_new_exam_analysis_0".equals(tag)) {
                        return new LayoutNewExamAnalysisBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for layout_new_exam_analysis is invalid. Received: " + tag);
      }
      case R.layout.new_fragment_exam_fillblank: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/new_fragment_exam_fillblank_0".equals(tag)) {
                        return new NewFragmentExamFillblankBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for new_fragment_exam_fillblank is invalid. Received: " + tag);
      }
      case R.layout.question_bank_head: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/question_bank_head_0".equals(tag)) {
                        return new QuestionBankHeadBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for question_bank_head is invalid. Received: " + tag);
      }
      // The four tscript cases follow the same pattern. Each accepts only the literal whose text
      // matches its own layout constant.
      case R.layout.tscript_fragment_item: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/tscript_fragment_item_0".equals(tag)) {
                        return new TscriptFragmentItemBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for tscript_fragment_item is invalid. Received: " + tag);
      }
      case R.layout.tscript_fragment_list_item: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/tscript_fragment_list_item_0".equals(tag)) {
                        return new TscriptFragmentListItemBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for tscript_fragment_list_item is invalid. Received: " + tag);
      }
      case R.layout.tscript_layout_child_view: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/tscript_layout_child_view_0".equals(tag)) {
                        return new TscriptLayoutChildViewBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for tscript_layout_child_view is invalid. Received: " + tag);
      }
      // Last of the app-R cases. Each case above either returns or throws, so none falls through
      // into the next.
      case R.layout.tscript_ticket_item: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/tscript_ticket_item_0".equals(tag)) {
                        return new TscriptTicketItemBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for tscript_ticket_item is invalid. Received: " + tag);
      }
      // Second layout taken from com.zenvetia.core.R. Its tag check works the same way as the app
      // layouts above.
      case com.zenvetia.core.R.layout.viewstub_section_send_post_indicator: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                  }
                  if("layout/viewstub_section_send_post_indicator_0".equals(tag)) {
                        return new ViewstubSectionSendPostIndicatorBinding(bindingComponent, view);
                  }
                  throw new IllegalArgumentException("The tag for viewstub_section_send_post_indicator is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. Every matching case either returns a binding or
    // throws, so a null here always means the id is unknown to this mapper.
    return null;
  }

  /**
   * The variant for several root views. It ignores all of its arguments and returns null for every
   * layout id, so a caller passing an array of views never gets a binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
      return null;
  }

  /**
   * Turns a root view's tag string into the layout id that the single-view getDataBinder switches
   * on. It switches on tag.hashCode() to reach at most one candidate case. It then confirms the
   * full text with equals, because different strings can share a hash code. A tag whose hash
   * matches a label but whose text differs breaks out and returns 0, just like a tag that matches
   * no label.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before hashCode, which would throw NullPointerException on a null receiver. The 0
    // returned here is the same value as the not-found result at the end.
    if (tag == null) {
      return 0;
    }
    // String.hashCode depends only on the characters, so each case label is the hash of the
    // literal checked inside it. If a tag literal is edited without changing its label, that tag's
    // equals check can no longer be reached, and the tag returns 0.
    final int code = tag.hashCode();
    // Cases are listed in ascending order of their labels. The order has no effect on which case
    // is taken, because a switch jumps directly to the matching label.
    switch(code) {
      case -2068015208: {
        if(tag.equals("layout/item_all_subject_0")) {
          // com.zalvarix.comes.R is the class imported as R, so this constant is the same value
          // getDataBinder uses in its item_all_subject case. This keeps the round trip from tag to
          // id to binding intact.
          return com.zalvarix.comes.R.layout.item_all_subject;
        }
        // break rather than return, so a hash match with different text falls through to the
        // shared return 0 instead of returning a wrong id.
        break;
      }
      case -1849894615: {
        if(tag.equals("layout/tscript_layout_child_view_0")) {
          return com.zalvarix.comes.R.layout.tscript_layout_child_view;
        }
        break;
      }
      case -1806478987: {
        if(tag.equals("layout/headerview_examplan_location_0")) {
          return com.zalvarix.comes.R.layout.headerview_examplan_location;
        }
        break;
      }
      case -1712838921: {
        if(tag.equals("layout/viewstub_section_send_post_indicator_0")) {
          // Returns the id from com.zenvetia.core.R, the same constant getDataBinder switches on
          // for this layout. Returning the app R id here instead would break the round trip.
          return com.zenvetia.core.R.layout.viewstub_section_send_post_indicator;
        }
        break;
      }
      case -1704123109: {
        if(tag.equals("layout/fragment_new_video_more_operation_0")) {
          return com.zalvarix.comes.R.layout.fragment_new_video_more_operation;
        }
        break;
      }
      // new_fragment_exam_fillblank and fragment_exam_fillblank further down have different labels
      // and different literals. Each returns only its own layout constant.
      case -1529932531: {
        if(tag.equals("layout/new_fragment_exam_fillblank_0")) {
          return com.zalvarix.comes.R.layout.new_fragment_exam_fillblank;
        }
        break;
      }
      case -1363726787: {
        if(tag.equals("layout/activity_layout_admission_ticket_0")) {
          return com.zalvarix.comes.R.layout.activity_layout_admission_ticket;
        }
        break;
      }
      case -1216981179: {
        if(tag.equals("layout/dialog_video_answer_sheet_0")) {
          return com.zalvarix.comes.R.layout.dialog_video_answer_sheet;
        }
        break;
      }
      case -1086729627: {
        if(tag.equals("layout/activity_extra_all_subject_0")) {
          return com.zalvarix.comes.R.layout.activity_extra_all_subject;
        }
        break;
      }
      case -1042680805: {
        if(tag.equals("layout/tscript_fragment_list_item_0")) {
          return com.zalvarix.comes.R.layout.tscript_fragment_list_item;
        }
        break;
      }
      case -1012022435: {
        if(tag.equals("layout/item_vip_course_detail_0")) {
          return com.zalvarix.comes.R.layout.item_vip_course_detail;
        }
        break;
      }
      // Like every case here, this returns only when the tag text matches exactly. A tag such as
      // "layout/activity_transcript_1" has a different hash and text, and ends at return 0.
      case -819382286: {
        if(tag.equals("layout/activity_transcript_0")) {
          return com.zalvarix.comes.R.layout.activity_transcript;
        }
        break;
      }
      case -750970754: {
        if(tag.equals("layout/layout_new_exam_analysis_0")) {
          return com.zalvarix.comes.R.layout.layout_new_exam_analysis;
        }
        break;
      }
      case -655837811: {
        if(tag.equals("layout/group_work_item_0")) {
          return com.zalvarix.comes.R.layout.group_work_item;
        }
        break;
      }
      case -638187185: {
        if(tag.equals("layout/headview_vip_course_detail_0")) {
          return com.zalvarix.comes.R.layout.headview_vip_course_detail;
        }
        break;
      }
      case -513566982: {
        if(tag.equals("layout/item_mock_course_0")) {
          return com.zalvarix.comes.R.layout.item_mock_course;
        }
        break;
      }
      case -157431636: {
        if(tag.equals("layout/fragment_group_work_0")) {
          return com.zalvarix.comes.R.layout.fragment_group_work;
        }
        break;
      }
      case -134766734: {
        if(tag.equals("layout/tscript_ticket_item_0")) {
          return com.zalvarix.comes.R.layout.tscript_ticket_item;
        }
        break;
      }
      case 141697160: {
        if(tag.equals("layout/activity_after_class_cell_0")) {
          return com.zalvarix.comes.R.layout.activity_after_class_cell;
        }
        break;
      }
      case 292251886: {
        if(tag.equals("layout/tscript_fragment_item_0")) {
          return com.zalvarix.comes.R.layout.tscript_fragment_item;
        }
        break;
      }
      case 356094237: {
        if(tag.equals("layout/layout_exam_analysis_0")) {
          return com.zalvarix.comes.R.layout.layout_exam_analysis;
        }
        break;
      }
      case 677313763: {
        if(tag.equals("layout/activity_extra_work_list_0")) {
          return com.zalvarix.comes.R.layout.activity_extra_work_list;
        }
        break;
      }
      // The literal and the returned constant both spell the name as the getDataBinder case does.
      // Both must keep that spelling for the round trip to work.
      case 762403348: {
        if(tag.equals("layout/acitivity_vip_course_detail_0")) {
          return com.zalvarix.comes.R.layout.acitivity_vip_course_detail;
        }
        break;
      }
      case 776638160: {
        if(tag.equals("layout/item_after_subject_cell_0")) {
          return com.zalvarix.comes.R.layout.item_after_subject_cell;
        }
        break;
      }
      case 861486875: {
        if(tag.equals("layout/activity_after_class_0")) {
          return com.zalvarix.comes.R.layout.activity_after_class;
        }
        break;
      }
      case 899032032: {
        if(tag.equals("layout/question_bank_head_0")) {
          return com.zalvarix.comes.R.layout.question_bank_head;
        }
        break;
      }
      case 911969799: {
        if(tag.equals("layout/common_white_toolbar_0")) {
          return com.zalvarix.comes.R.layout.common_white_toolbar;
        }
        break;
      }
      // The fragment_exam_fillblank tag returns the app-R constant that getDataBinder's
      // fragment_exam_fillblank case switches on.
      case 974291052: {
        if(tag.equals("layout/fragment_exam_fillblank_0")) {
          return com.zalvarix.comes.R.layout.fragment_exam_fillblank;
        }
        break;
      }
      case 1004896914: {
        if(tag.equals("layout/activity_examplan_location_0")) {
          return com.zalvarix.comes.R.layout.activity_examplan_location;
        }
        break;
      }
      case 1105561862: {
        if(tag.equals("layout/item_no_class_vip_course_detail_0")) {
          return com.zalvarix.comes.R.layout.item_no_class_vip_course_detail;
        }
        break;
      }
      case 1365760615: {
        if(tag.equals("layout/item_word_examplan_0")) {
          return com.zalvarix.comes.R.layout.item_word_examplan;
        }
        break;
      }
      case 1654174483: {
        if(tag.equals("layout/dialog_video_screen_0")) {
          return com.zalvarix.comes.R.layout.dialog_video_screen;
        }
        break;
      }
      case 2084476433: {
        if(tag.equals("layout/item_term_subject_0")) {
          return com.zalvarix.comes.R.layout.item_term_subject;
        }
        break;
      }
      case 2106636767: {
        if(tag.equals("layout/dialog_select_0")) {
          // Also from com.zenvetia.core.R, kept in step with the dialog_select case in
          // getDataBinder.
          return com.zenvetia.core.R.layout.dialog_select;
        }
        break;
      }
      case 2141811046: {
        if(tag.equals("layout/item_city_examplan_0")) {
          return com.zalvarix.comes.R.layout.item_city_examplan;
        }
        break;
      }
    }
    // Reached for a tag that no label matches, or for a label match whose text differs. The result
    // is the same 0 as for a null tag, so a caller cannot tell these cases apart from the return
    // value.
    return 0;
  }

  /**
   * Maps a binding-variable id to its name by using the id as an index into InnerBrLookup.sKeys.
   * For example, id 0 gives "_all", id 1 gives "activity", and id 107, the last index, gives
   * "vmodel".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked before indexing. A negative id, or one at or past the array length,
    // returns null instead of throwing ArrayIndexOutOfBoundsException. With the array as listed,
    // -1 and 108 both return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

    /**
     * Holds the key table in a static nested class. The JVM initializes a class on its first
     * static access, so the array is built on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
    /**
     * Each name's position in this array is the id that convertBrIdToString looks up. Inserting,
     * removing or reordering an entry changes the name returned for every later id. Entries are in
     * character-code order, which puts "vModel" before "view" and "vip". "vModel" and "vmodel" are
     * distinct entries because string comparison is case-sensitive.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"activity"
            ,"albumChildId"
            ,"albumChildName"
            ,"albumParentId"
            ,"albumParentName"
            ,"categoryId"
            ,"certNo"
            ,"concerned"
            ,"content"
            ,"createTime"
            ,"currentScoreList"
            ,"currentSubjectList"
            ,"deleteFlag"
            ,"deviceType"
            ,"discussCount"
            ,"emptyList"
            ,"entity"
            ,"examDate"
            ,"examName"
            ,"externalLinks"
            ,"extraItem"
            ,"extraWork"
            ,"firstPosition"
            ,"groupId"
            ,"handler"
            ,"hasDone"
            ,"hasStart"
            ,"hasUnfold"
            ,"headView"
            ,"hide"
            ,"historyScoreList"
            ,"isCollection"
            ,"isPraise"
            ,"item"
            ,"mediaLinks"
            ,"mobileText"
            ,"modelStuInfo"
            ,"modifyTime"
            ,"onlyPoster"
            ,"ordDetailId"
            ,"packageId"
            ,"packageList"
            ,"packageName"
            ,"packageTicketList"
            ,"paperCode"
            ,"paperName"
            ,"postFacility"
            ,"postGlobal"
            ,"postGlobalTop"
            ,"postLinkList"
            ,"postMasterId"
            ,"postSlaveCount"
            ,"postSlaveList"
            ,"postStar"
            ,"postStyleType"
            ,"postSubject"
            ,"postTime"
            ,"postTop"
            ,"postedRead"
            ,"praiseCount"
            ,"prodId"
            ,"prodImage"
            ,"provinceId"
            ,"provinceName"
            ,"pwdFlag"
            ,"recordId"
            ,"relation"
            ,"replyCount"
            ,"report"
            ,"repostSourceId"
            ,"richText"
            ,"roundId"
            ,"score"
            ,"scoreList"
            ,"sendFromPC"
            ,"shareCount"
            ,"shared"
            ,"showTerm"
            ,"size"
            ,"sortRuleReverse"
            ,"status"
            ,"subjectId"
            ,"subjectItem"
            ,"subjectName"
            ,"tag"
            ,"teacher"
            ,"term"
            ,"termList"
            ,"termNum"
            ,"ticketFlag"
            ,"ticketId"
            ,"ticketIdFlag"
            ,"ticketIdLength"
            ,"ticketList"
            ,"ticketNumber"
            ,"topicBrief"
            ,"topicId"
            ,"topicText"
            ,"topicTitle"
            ,"type"
            ,"userId"
            ,"userName"
            ,"userNickname"
            ,"vModel"
            ,"view"
            ,"vip"
            ,"vmodel"};
  }
}
