/*
 * Adding the app's mapper in the constructor means every instance DataBindingUtil creates can
 * already resolve each app layout before its first lookup.
 */
package androidx.databinding;

/**
 * Build glue (written by the data-binding compiler in a Gradle build): the mapper DataBindingUtil
 * loads by this name; it hands layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new coop.nddb.npdd.DataBinderMapperImpl());
    }
}
