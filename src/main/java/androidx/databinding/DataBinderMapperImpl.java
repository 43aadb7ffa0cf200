package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It starts from the app's mapper, which brings in
 * the mappers of the modules and libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.teldatro.youxuanapp.DataBinderMapperImpl());
  }
}
