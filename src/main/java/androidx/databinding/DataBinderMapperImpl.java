package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name (data binding's compiler
 * generates it): it hands layouts to the app's LayoutDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zentafen.matchlocal.LayoutDataBinderMapper());
    }
}
