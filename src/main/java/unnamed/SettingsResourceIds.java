/*
 * Holds integer identifiers, most of them grouped by name into an entry list and a matching Values
 * list.
 */
package unnamed;

public abstract class SettingsResourceIds {
	/**
	 * In every pair here the Values ID is exactly one above its partner, for example listTheme
	 * 0x7F030029 and listThemeValues 0x7F03002A. The fields are not final, so they are read at run
	 * time rather than inlined as constants.
	 */
	public static int listTheme = 0x7F030029;
	public static int listThemeValues = 0x7F03002A;
	public static int listLang = 0x7F030019;
	public static int listLangValues = 0x7F03001A;
	public static int listSort = 0x7F030021;
	public static int listSortValues = 0x7F030022;
	public static int listPostsFilter = 0x7F03001B;
	public static int listPostsFilterValues = 0x7F03001C;
	public static int listSortVideo = 0x7F030023;
	public static int listSortVideoValues = 0x7F030024;
	public static int listUploadDate = 0x7F03002D;
	public static int listUploadDateValues = 0x7F03002E;
	public static int listType = 0x7F03002B;
	public static int listTypeValues = 0x7F03002C;
	/**
	 * SubSettingsValues breaks that pattern: 0x7F030000 is not one above listSubSettings at
	 * 0x7F030026, and listSubSettings has no Values field of its own.
	 */
	public static int SubSettingsValues = 0x7F030000;
	public static int listHomeTab = 0x7F030013;
	public static int listHomeTabValues = 0x7F030014;
	public static int listViewType = 0x7F030031;
	public static int listViewTypeValues = 0x7F030032;
	/**
	 * preferHlsList and preferHlsValues follow the same consecutive pairing despite the different
	 * naming.
	 */
	public static int preferHlsList = 0x7F030033;
	public static int preferHlsValues = 0x7F030034;
	public static int listImageCache = 0x7F030015;
	public static int listImageCacheValues = 0x7F030016;
	public static int listImageQuality = 0x7F030017;
	public static int listImageQualityValues = 0x7F030018;
	public static int listPrivacy = 0x7F03001D;
	public static int listPrivacyValues = 0x7F03001E;
	public static int listDownload = 0x7F03000F;
	public static int listDownloadValues = 0x7F030010;
	public static int listSubSettings = 0x7F030026;
	public static int listControlTimeout = 0x7F03000B;
	public static int listControlTimeoutValues = 0x7F03000C;
	public static int listSeekSec = 0x7F03001F;
	public static int listSeekSecValues = 0x7F030020;
	public static int listDM = 0x7F03000D;
	public static int listDMValues = 0x7F03000E;
	public static int listAlwaysFullsScreen = 0x7F030009;
	public static int listAlwaysFullsScreenValues = 0x7F03000A;
	public static int listExternalPlayer = 0x7F030011;
	public static int listExternalPlayerValues = 0x7F030012;
	/**
	 * These three entries have no Values partner.
	 */
	public static int listSubBgColor = 0x7F030025;
	public static int listSubTextColor = 0x7F030027;
	public static int listSubTextSize = 0x7F030028;
	public static int listVQ = 0x7F03002F;
	public static int listVQValues = 0x7F030030;
}
