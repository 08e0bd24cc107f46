package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data binding compiler generates it for
 * each app. It hands every layout lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.photorecovery.DataBinderMapperImpl());
  }
}
