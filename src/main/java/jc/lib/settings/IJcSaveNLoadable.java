package jc.lib.settings;

/**Stores and restores its state in {@link JcSettings}.
 */
public interface IJcSaveNLoadable extends IJcSaveable, IJcLoadable {
}
