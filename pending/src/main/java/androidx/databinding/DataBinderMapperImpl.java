package androidx.databinding;

/**
 * The app's data binding mapper, which the data binding compiler would generate and DataBindingUtil
 * creates: it hands the app's layouts to LayoutDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zentafen.matchlocal.LayoutDataBinderMapper());
    }
}
