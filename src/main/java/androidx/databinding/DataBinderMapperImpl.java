package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates, in the form the data-binding compiler generates it: the
 * app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mobile.simplilearn.DataBinderMapperImpl());
        addMapper(new com.mobile.simplilearn.UpgradeCourseBinderMapper());
        addMapper(new com.mobile.simplilearn.databinding.CourseDetailsDataBinderMapper());
    }
}
