/*
 * Feeds an ExpandableListView with course sections as groups and either tests or lessons as their
 * children. A group whose getSubtitle() equals "test", ignoring case, takes its children from
 * getAssets() as CourseSummary items; any other group takes them from getLectures() as Module
 * items. getChild, getChildrenCount, getChildView and getGroupView all apply this same check. One
 * lesson, picked by selectedGroup and selectedChild, is drawn bold with a playing icon, and
 * setSelectedPosition moves that pick and redraws. Download buttons follow each lesson's status
 * and an offline flag read once in the constructor, and all taps go to ChapterActionListener with
 * group and child positions.
 */
package com.mobile.simplilearn.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.simplilearn.R;
import com.mobile.simplilearn.model.CourseSummary;
import com.mobile.simplilearn.model.Course2;
import com.mobile.simplilearn.model.Module;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class CourseDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflation, string and color resources, asset fonts and the preferences lookup.
     */
    private Context context;
    private ArrayList<Course2> sections;
    /**
     * The constructor sets only selectedChild, so until setSelectedPosition is called the
     * highlighted lesson is the one at the given position in group 0.
     */
    private int selectedGroup;
    private int selectedChild;

    /**
     * Shared buffer that formatter writes into; formatDuration clears it before each use.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    private final ChapterActionListener listener;
    private Typeface boldFont;
    private Typeface regularFont;
    /**
     * Read once in the constructor from the "isAppOffline" preference; when true, lesson groups
     * hide their menu button and every download button stays hidden. Later changes to the
     * preference do not reach an existing adapter.
     */
    private boolean offline = false;

    /**
     * Row callbacks; onLessonClicked is always called with 0 for showPlayer, because
     * bindLessonClick is its only caller here.
     */
    public interface ChapterActionListener {
        void onGroupMoreClicked(int position, Course2 section, View view);

        void onTestClicked(int groupPosition, int childPosition, CourseSummary test);

        void onLessonClicked(int groupPosition, int childPosition, Module lesson, int showPlayer);

        void onDownloadRunningClicked(int groupPosition, int childPosition, Module lesson);

        void onDownloadCompleteClicked(int groupPosition, int childPosition, Module lesson);

        void onDownloadStarted(int groupPosition, int childPosition, Module lesson);
    }

    public CourseDetailAdapter(Context context, ArrayList<Course2> sections, int pos, CourseDetailAdapter.ChapterActionListener listener) {
        this.selectedChild = pos;
        this.context = context;
        this.sections = sections;
        this.listener = listener;
        // Reads the app's private shared preferences file, defaulting to online when the key is
        // absent.
        SharedPreferences prefs = this.context.getSharedPreferences("SimplilearnPrefs", Context.MODE_PRIVATE);
        offline = prefs.getBoolean("isAppOffline", false);
        // The bold and regular fonts are loaded from assets once here and reused for every lesson
        // row.
        boldFont = Typeface.createFromAsset(this.context.getAssets(), this.context.getResources().getString(R.string.roboto_bold));
        regularFont = Typeface.createFromAsset(this.context.getAssets(), this.context.getResources().getString(R.string.roboto_regular));
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Replaces the list reference and redraws all groups and children.
     */
    public void setSections(ArrayList<Course2> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        Course2 section = sections.get(groupPosition);
        // This "test" check decides which list a child comes from, and getChildrenCount uses the
        // same check so that indices and counts match.
        if (section.getSubtitle().equalsIgnoreCase("test")) {
            return section.getAssets().get(childPosititon);
        } else {
            return section.getLectures().get(childPosititon);
        }

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just child positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Any exception thrown while binding is caught and ignored, so the row is still returned
        // even if only part of it was filled.
        try {
            ChildViewHolder viewHolder;
            final Course2 section = sections.get(groupPosition);
            // Rows are recycled by keeping their ChildViewHolder in the view's tag; a reused row
            // may last have shown a test or a lesson, so both branches set topicBox and testBox
            // visibility.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_course_detail_chapter_item, parent, false);
                viewHolder = new ChildViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildViewHolder) convertView.getTag();
            }
            if (section.getSubtitle().equalsIgnoreCase("test")) {
                viewHolder.topicBox.setVisibility(View.GONE);
                viewHolder.testBox.setVisibility(View.VISIBLE);
                final CourseSummary test = (CourseSummary) getChild(groupPosition, childPosition);
                // For a test, the title comes from getImageUrl() parsed as HTML; when that is null
                // or empty the title view keeps whatever text it had.
                if (test.getImageUrl() != null && !test.getImageUrl().isEmpty()) {
                    viewHolder.testTitleView.setText(Html.fromHtml(test.getImageUrl()));
                }
                String timeUnit = "mins";
                // getThumbUrl() is parsed as seconds and shown in whole hours, falling back to
                // minutes below one hour: "7200" gives 2 hrs, "5400" gives 1 hr after integer
                // division, and "1800" gives 0 hours, so it becomes 30 mins.
                if (test.getThumbUrl() != null) {
                    int tDuration = Integer.parseInt(test.getThumbUrl()) / 3600;
                    if (tDuration > 1) {
                        timeUnit = "hrs";
                    } else {
                        timeUnit = "hr";
                    }
                    if (tDuration == 0) {
                        tDuration = Integer.parseInt(test.getThumbUrl()) / 60;
                        timeUnit = "mins";
                    }
                    viewHolder.testDurationView.setText(context.getString(R.string.number_string, tDuration, timeUnit));
                }
                // getNote() is parsed as the question count and getCompleted() as the number
                // attempted; progress is an integer percentage, so 5 of 20 gives 500 / 20 = 25.
                int qSize = Integer.parseInt(test.getNote());
                int qAttempted = test.getCompleted();
                int progress = 0;
                if (qAttempted > 0) {
                    progress = (qAttempted * 100) / qSize;
                }
                String question = test.getNote();
                // With any progress the label reads attempted over total, such as "5/20";
                // otherwise it shows only the total.
                if (progress > 0) {
                    question = qAttempted + "/" + question;
                }
                viewHolder.testQuestionView.setText(question);
                viewHolder.progressBar.setProgress(progress);
                // Status "0" marks a test in progress and shows its progress bar. Any other status
                // hides the bar and shows the complete icon when getLevel() is above 0, or else
                // the play icon.
                if (test.getStatus().equalsIgnoreCase("0")) {
                    viewHolder.testPlayButton.setImageResource(R.drawable.ic_chapter_in_progress);
                    viewHolder.progressBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.progressBox.setVisibility(View.GONE);
                    if (test.getLevel() > 0) {
                        viewHolder.testPlayButton.setImageResource(R.drawable.ic_chapter_complete);
                    } else {
                        viewHolder.testPlayButton.setImageResource(R.drawable.ic_video_playing_white);
                    }
                }
                // getRank() of 1 shows the passed label in green and 0 the failed label in red;
                // any other value hides the label.
                if (test.getRank() == 1) {
                    viewHolder.testStateView.setVisibility(View.VISIBLE);
                    viewHolder.testStateView.setText(context.getResources().getString(R.string.test_passed));
                    viewHolder.testStateView.setTextColor(context.getResources().getColor(R.color.sl_green));
                } else if (test.getRank() == 0) {
                    viewHolder.testStateView.setVisibility(View.VISIBLE);
                    viewHolder.testStateView.setText(context.getResources().getString(R.string.test_failed));
                    viewHolder.testStateView.setTextColor(context.getResources().getColor(R.color.sl_red));
                } else {
                    viewHolder.testStateView.setVisibility(View.GONE);
                }
                viewHolder.bindTestClick(test, childPosition, listener, groupPosition);
            } else {
                final Module lesson = (Module) getChild(groupPosition, childPosition);
                if (lesson.getTitle() != null && !lesson.getTitle().isEmpty()) {
                    viewHolder.titleView.setText(Html.fromHtml(lesson.getTitle()));
                }
                viewHolder.lessonPlayButton.setVisibility(View.VISIBLE);
                viewHolder.durationView.setVisibility(View.VISIBLE);
                // Both indices must match, because the same child position occurs in every group.
                if (selectedChild == childPosition && groupPosition == selectedGroup) {
                    viewHolder.titleView.setTypeface(boldFont);
                    viewHolder.lessonPlayButton.setImageResource(R.drawable.ic_video_playing);
                } else {
                    viewHolder.titleView.setTypeface(regularFont);
                    updateStatusIcon(lesson.getPosition(), lesson.getRequired(), viewHolder.lessonPlayButton);
                }
                // The duration label depends on the content type. Web content shows one of two
                // interactive labels, depending on whether getWeight() is positive, and CSV shows
                // the test label. Anything else shows getProgress() as a time, or an empty label
                // when that is 0 or less.
                if (lesson.getContentType() == Module.ContentType.WEB_CONTENT) {
                    if (lesson.getWeight() > 0) {
                        viewHolder.durationView.setText(R.string.interactive_content_txt);
                    } else {
                        viewHolder.durationView.setText(R.string.interactive_content_no_download_txt);
                    }
                } else if (lesson.getContentType() == Module.ContentType.CSV) {
                    viewHolder.durationView.setText(context.getString(R.string.test));
                } else {
                    if (lesson.getProgress() > 0) {
                        viewHolder.durationView.setText(formatDuration(lesson.getProgress()));
                    } else {
                        viewHolder.durationView.setText("");
                    }

                }

                // All four click handlers are set again on each call so that a recycled row
                // reports this lesson and its positions.
                viewHolder.bindLessonClick(lesson, childPosition, listener, groupPosition);
                viewHolder.bindStartDownload(lesson, childPosition, listener, groupPosition);
                viewHolder.bindDownloadControls(lesson, childPosition, listener, groupPosition);
                viewHolder.bindDownloadComplete(lesson, childPosition, listener, groupPosition);

                viewHolder.topicBox.setVisibility(View.VISIBLE);
                viewHolder.testBox.setVisibility(View.GONE);
                // Picks which of the four download buttons is visible for this lesson's status.
                updateDownloadButtons(lesson, viewHolder.downloadCompleteButton, viewHolder.downloadRunningButton, viewHolder.downloadQueuedButton, viewHolder.startDownloadButton);
            }
        } catch (Exception e) {
            // ignored
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Must use the same "test" check as getChild so that the count and the items come from one
        // list.
        Course2 section = sections.get(groupPosition);
        if (section.getSubtitle().equalsIgnoreCase("test")) {
            return section.getAssets().size();
        } else {
            return section.getLectures().size();
        }
    }

    @Override
    public Course2 getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Course2 group = getGroup(groupPosition);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_course_detail_label_item, parent, false);
        }
        View blueDot = convertView.findViewById(R.id.blue_dot);
        View groupMarker = convertView.findViewById(R.id.group_marker);
        TextView labelHeader = convertView.findViewById(R.id.lblListHeader);
        ImageView imageView = convertView.findViewById(R.id.header_drop_img);
        final ImageView showMore = convertView.findViewById(R.id.show_more);

        // Test groups get a blue dot, a white marker and no menu button. Other groups hide the
        // menu while offline and tint the marker when they hold the selected lesson.
        if (group.getSubtitle().equalsIgnoreCase("test")) {
            showMore.setVisibility(View.GONE);
            groupMarker.setBackgroundResource(R.color.white_color);
            blueDot.setVisibility(View.VISIBLE);
        } else {
            showMore.setVisibility(offline ? View.GONE : View.VISIBLE);
            groupMarker.setBackgroundResource(selectedGroup == groupPosition ? R.color.study_plan_spinner_selected_color : R.color.white_color);
            blueDot.setVisibility(View.GONE);
        }

        // Set again on each call because convertView may have belonged to another group.
        showMore.setOnClickListener(v -> listener.onGroupMoreClicked(groupPosition, group, showMore));

        labelHeader.setText(Html.fromHtml(group.getTitle()));
        labelHeader.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getResources().getString(R.string.roboto_medium)));
        // The drop arrow is turned 180 degrees while the group is expanded.
        imageView.setRotation(isExpanded ? 180 : 0);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The child position comes first and the group second; notifyDataSetChanged redraws every row
     * so that the old and new selections both update.
     */
    public void setSelectedPosition(int pos, int grp) {
        this.selectedChild = pos;
        this.selectedGroup = grp;
        notifyDataSetChanged();
    }

    /**
     * Splits seconds into h:mm:ss, or mm:ss below one hour: 3725 gives "1:02:05" and 125 gives
     * "02:05". Clearing formatBuilder first matters because the Formatter appends to it, so each
     * result would otherwise include all the earlier ones.
     */
    private String formatDuration(int durationSec) {
        // seconds
        int seconds = durationSec % 60;
        int minutes = (durationSec / 60) % 60;
        int hours = (durationSec / 3600);

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Here progress is the lesson's getPosition() value. Only lessons whose getRequired() is true
     * show a status, in progress below 100 and complete at 100 or more; all others show the white
     * play icon.
     */
    private void updateStatusIcon(int progress, boolean required, ImageView statusView) {
        int statusRes = R.drawable.ic_video_playing_white;
        if (required) {
            statusRes = progress < 100 ? R.drawable.ic_chapter_in_progress : R.drawable.ic_chapter_complete;
        }
        statusView.setImageResource(statusRes);
    }

    /**
     * Buttons appear only for a lesson with a positive getWeight() while online, and then exactly
     * one button matches the status, with PENDING and QUEUED both showing the queued button. In
     * every other case all four are hidden.
     */
    private void updateDownloadButtons(Module lesson, ImageButton completeButton, ImageButton runningButton, ImageButton queued, ImageButton startDownload) {
        if (lesson.getWeight() > 0 && !offline) {
            Module.ProgressStatus status = lesson.getStatus();
            switch (status) {
                case NOT_STARTED:
                    completeButton.setVisibility(View.GONE);
                    runningButton.setVisibility(View.GONE);
                    queued.setVisibility(View.GONE);
                    startDownload.setVisibility(View.VISIBLE);
                    break;
                case PENDING:
                    completeButton.setVisibility(View.GONE);
                    runningButton.setVisibility(View.GONE);
                    queued.setVisibility(View.VISIBLE);
                    startDownload.setVisibility(View.GONE);
                    break;
                case QUEUED:
                    completeButton.setVisibility(View.GONE);
                    runningButton.setVisibility(View.GONE);
                    queued.setVisibility(View.VISIBLE);
                    startDownload.setVisibility(View.GONE);
                    break;
                case RUNNING:
                    completeButton.setVisibility(View.GONE);
                    runningButton.setVisibility(View.VISIBLE);
                    queued.setVisibility(View.GONE);
                    startDownload.setVisibility(View.GONE);
                    // The running button's drawable is cast to AnimationDrawable and started so
                    // that the spinner moves while the download runs.
                    AnimationDrawable runningSpinner = (AnimationDrawable) runningButton.getDrawable();
                    runningSpinner.start();
                    break;
                case COMPLETE:
                    completeButton.setVisibility(View.VISIBLE);
                    runningButton.setVisibility(View.GONE);
                    queued.setVisibility(View.GONE);
                    startDownload.setVisibility(View.GONE);
                    break;
            }
        } else {
            completeButton.setVisibility(View.GONE);
            runningButton.setVisibility(View.GONE);
            queued.setVisibility(View.GONE);
            startDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the view lookups for one child row so findViewById runs only when a row is first
     * inflated; a single layout serves both test and lesson rows.
     */
    private static class ChildViewHolder {
        private LinearLayout topicBox;
        private LinearLayout testBox;
        ProgressBar progressBar;
        private RelativeLayout progressBox;
        private TextView titleView;
        private TextView testTitleView;
        private TextView testQuestionView;
        private TextView durationView;
        private ImageView lessonPlayButton;
        private ImageButton downloadCompleteButton;
        private ImageButton downloadRunningButton;
        private ImageButton startDownloadButton;
        private ImageButton downloadQueuedButton;
        private TextView testDurationView;
        private ImageView testPlayButton;
        private TextView testStateView;

        private ChildViewHolder(View itemView) {
            titleView = itemView.findViewById(R.id.lblListItem);
            durationView = itemView.findViewById(R.id.video_mins);
            testStateView = itemView.findViewById(R.id.test_state);
            testBox = itemView.findViewById(R.id.test_box);
            topicBox = itemView.findViewById(R.id.topic_box);
            progressBox = itemView.findViewById(R.id.progress_box);
            lessonPlayButton = itemView.findViewById(R.id.lesson_play_btn);
            testPlayButton = itemView.findViewById(R.id.test_play_btn);
            startDownloadButton = itemView.findViewById(R.id.start_download_btn);
            downloadCompleteButton = itemView.findViewById(R.id.download_complete);
            downloadRunningButton = itemView.findViewById(R.id.download_running);
            downloadQueuedButton = itemView.findViewById(R.id.download_queued);
            testTitleView = itemView.findViewById(R.id.test_title);
            testQuestionView = itemView.findViewById(R.id.test_question);
            testDurationView = itemView.findViewById(R.id.test_duration);
            progressBar = itemView.findViewById(R.id.enrolled_course_item_progress);
        }

        /**
         * The running and queued buttons share one handler, so both report
         * onDownloadRunningClicked.
         */
        void bindDownloadControls(final Module lesson, final int childPosition, final ChapterActionListener listener, final int groupPosition) {
            View.OnClickListener controlsListener = view -> listener.onDownloadRunningClicked(groupPosition, childPosition, lesson);
            downloadRunningButton.setOnClickListener(controlsListener);
            downloadQueuedButton.setOnClickListener(controlsListener);
        }

        void bindStartDownload(final Module lesson, final int childPosition, final ChapterActionListener listener, final int groupPosition) {
            startDownloadButton.setOnClickListener(view -> listener.onDownloadStarted(groupPosition, childPosition, lesson));
        }

        void bindDownloadComplete(final Module lesson, final int childPosition, final ChapterActionListener listener, final int groupPosition) {
            downloadCompleteButton.setOnClickListener(view -> listener.onDownloadCompleteClicked(groupPosition, childPosition, lesson));
        }

        void bindLessonClick(final Module lesson, final int childPosition, final ChapterActionListener listener, final int groupPosition) {
            // The whole topic box is the tap target for a lesson.
            topicBox.setOnClickListener(view -> listener.onLessonClicked(groupPosition, childPosition, lesson, 0));
        }

        void bindTestClick(final CourseSummary test, final int childPosition, final ChapterActionListener listener, final int groupPosition) {
            testBox.setOnClickListener(view -> listener.onTestClicked(groupPosition, childPosition, test));
        }
    }

}
