/*
 * Static helpers for pinyin text: converting syllables between tone marks (hǎo) and tone numbers
 * (hao3), looking up Zhuyin through the index-aligned tables allPinyins and allZhuyins, and
 * splitting unspaced pinyin into syllables by recursive matching against allPinyins.
 * parseChineseAndPinyinIntoMatchingArrays reduces a Chinese string and its pinyin to parallel
 * character and syllable lists, which parseChineseAndPinyinIntoToneArray walks to give one tone
 * per character. The space-separated converters pass each syllable to single-syllable methods that
 * all index TONED_VOWELS. Alongside sit a salted SHA-256 hash, loose input validators, a base-92
 * integer encoding and text readers. Only static final tables are shared.
 */
package com.quanetia.chineselistener.publicstore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared final and holding only static members, so it is used through the class name; there is
 * no instance state for the methods to share, and each call works only on its arguments and the
 * tables below.
 */
public final class TCStringUtils 
{
	/**
	 * Label returned by getInitialForPinyin when a syllable starts with none of INITIALS, as "ai"
	 * or "er" do; the same literal text opens INITIALS_PLUS_SOFT.
	 */
	public static final String SOFT_INITIAL = "(soft)";
	
	/**
	 * Digit offset of the base-92 text encoding: a digit d is written as the character with code d
	 * + 35, so the 92 digits run from code 35 ('#') to code 126 ('~').
	 */
	private final static int BASE_MINIMUM = 35;
	/**
	 * Radix of that encoding; intFromEncodedString multiplies by it once per character and
	 * encodedStringFromInt divides by it once per digit.
	 */
	private final static int BASE_LENGTH = 92;
	
	/**
	 * Largest value three encoded digits can hold: 92 * 92 * 92 - 1 = 778687.
	 */
	public static final int ENC_MAX_3_DIGIT_NUMBER = (BASE_LENGTH*BASE_LENGTH*BASE_LENGTH) - 1;
	/**
	 * Largest value two encoded digits can hold: 92 * 92 - 1 = 8463, the same cap that
	 * encodedStringFromInt(number, 2) computes.
	 */
	public static final int ENC_MAX_2_DIGIT_NUMBER = (BASE_LENGTH*BASE_LENGTH) - 1;
	
	/**
	 * Text-type codes; estimateTextTypeForSearch returns CHINESE_TEXT, NUMERIC_PINYIN_TEXT or
	 * NORMAL_TEXT.
	 */
	public static final int CHINESE_TEXT = 0;
	public static final int NUMERIC_PINYIN_TEXT = 1;
	public static final int DIACRITIC_PINYIN_TEXT = 2;
	public static final int NORMAL_TEXT = 3;
	
	/**
	 * Four rows of six toned vowels, one row per tone 1 to 4, each row in the order a, e, i, o, u,
	 * ü. So index / 6 + 1 is the tone and index % 6 the vowel column; for example 'ǒ' sits at
	 * index 15, giving tone 3 and column 3 (o).
	 */
	private static final String TONED_VOWELS = "āēīōūǖáéíóúǘǎěǐǒǔǚàèìòùǜ";
	/**
	 * Same length and order as TONED_VOWELS, giving the bare vowel for each position; ü is written
	 * as "v", the spelling allPinyins also uses (lv, nv, lve).
	 */
	private static final String UNTONED_VOWELS = "aeiouvaeiouvaeiouvaeiouv";
	
	final static Integer[] NO_INTS = new Integer[]{};
	 
	/**
	 * Lower-case syllables in tone-number form, grouped by syllable: the bare form comes first,
	 * then its numbered tones, then any erhua forms ending in "r" plus a tone, each after a repeat
	 * of its base syllable. It is both the word list for segmenting unspaced pinyin and the key
	 * list for allZhuyins, so an edit here needs the matching edit at the same index there.
	 * Lookups use indexOf, so a repeated entry resolves to its first position.
	 */
	static final String[] allPinyins = new String[]{
			"a","a1","a3","a5","ai","ai1","ai2","ai3","ai4","an","an1","an3","an4","ang","ang1","ang2","ao","ao1","ao2","ao3","ao4",
			"ba","ba1","ba2","ba3","ba4","ba5","bai","bai1","bai2","bai3","bai4","bai5","ban","ban1","ban3","ban4","ban5","bang","bang1","bang3","bang4","ban","banr4","bao","bao1","bao2","bao3","bao4","bei","bei1","bei3","bei4","bei5","ben","ben1","ben3","ben4","beng","beng1","beng2","beng4",
			"bi","bi1","bi2","bi3","bi4","bian","bian1","bian3","bian4","bian5","biao","biao1","biao3","bie","bie1","bie2","bie3","bie4","bin","bin1","bin4","bing","bing1","bing3","bing4","bo","bo1","bo2","bo3","bo4","bo5","bu","bu2","bu3","bu4","bu5",
			"cai","cai1","cai2","cai3","cai4","can","can1","can2","can3","can4","cang","cang1","cang2","cao","cao1","cao2","cao3","ca","car1","ce","ce4","ceng","ceng2","ceng4",
			"cha","cha1","cha2","cha4","chai","chai1","chai2","chan","chan1","chan2","chan3","chan4","chang","chang1","chang2","chang3","chang4","chang5","chao","chao1","chao2","chao3","che","che1","che3","che4","chen","chen2","chen4","cheng","cheng1","cheng2","cheng3","cheng4","chi","chi1","chi2","chi3","chi4","chong","chong1","chong2","chong3","chong4","chou","chou1","chou2","chou3","chou4","chou5","chu","chu1","chu2","chu3","chu4","chu5","chuan","chuan1","chuan2","chuan3","chuan4","chuang","chuang1","chuang2","chuang3","chuang4","chui","chui1","chui2","chui5","chun","chun1","chun2","chun3","chuo","chuo1","chuo4","ci","ci1","ci2","ci3","ci4","ci","cir4","cong","cong1","cong2","cou","cou4","cu","cu1","cu4","cuan","cuan4","cui","cui1","cui4","cun","cun1","cun2","cun4","cun5","cuo","cuo1","cuo4",
			"da","da1","da2","da3","da4","da5","dai","dai1","dai3","dai4","dai5","dai","dair4","dan","dan1","dan3","dan4","dang","dang1","dang3","dang4","dang5","dao","dao1","dao3","dao4","dao5","dao","daor4","de","de2","de5","dei","dei3","deng","deng1","deng3","deng4","di","di1","di2","di3","di4","di5","dian","dian1","dian3","dian4","dian","dianr3","diao","diao1","diao4","die","die1","die2","ding","ding1","ding3","ding4","diu","diu1","dong","dong1","dong3","dong4","dong5","dou","dou1","dou3","dou4","dou","dour1","du","du1","du2","du3","du4","du5","duan","duan1","duan3","duan4","dui","dui1","dui4","dun","dun1","dun4","duo","duo1","duo2","duo3","duo4","duo5",
			"en","en1","er","er2","er3","er4","er5",
			"fa","fa1","fa2","fa3","fa4","fa5","fan","fan1","fan2","fan3","fan4","fan5","fang","fang1","fang2","fang3","fang4","fang5","fei","fei1","fei2","fei3","fei4","fei5","fen","fen1","fen2","fen3","fen4","fen5","feng","feng1","feng2","feng3","feng4","feng5","feng","fengr4","fo","fo2","fou","fou3","fu","fu1","fu2","fu3","fu4","fu5","fu","fur4","fur5",
			"ga","ga1","ga4","gai","gai1","gai3","gai4","gan","gan1","gan3","gan4","gang","gang1","gang3","gang4","gan","ganr1","gao","gao1","gao3","gao4","ge","ge1","ge2","ge3","ge4","ge5","gei","gei3","gen","gen1","gen2","gen4","geng","geng1","geng3","geng4","ge","ger4","gong","gong1","gong3","gong4","gong5","gou","gou1","gou3","gou4","gu","gu1","gu3","gu4","gu5","gua","gua1","gua3","gua4","guai","guai1","guai3","guai4","guan","guan1","guan3","guan4","guang","guang1","guang3","guang4","guang5","guan","guanr3","gui","gui1","gui3","gui4","gun","gun3","gun4","gun","gunr4","guo","guo1","guo2","guo3","guo4","guo5",
			"ha","ha1","ha5","hai","hai2","hai3","hai4","hai5","hai","hair2","hair3","han","han1","han2","han3","han4","hang","hang2","hao","hao2","hao3","hao4","hao","haor3","he","he1","he2","he4","he5","hei","hei1","hen","hen2","hen3","hen4","heng","heng1","heng2","heng4","hi","hi4","hong","hong1","hong2","hong3","hou","hou2","hou3","hou4","hou5","hu","hu1","hu2","hu3","hu4","hu5","hua","hua1","hua2","hua4","hua5","huai","huai2","huai4","huan","huan1","huan2","huan3","huan4","huan5","huang","huang1","huang2","huang3","huang4","hua","huar1","huar4","hui","hui1","hui2","hui3","hui4","hui","huir4","hun","hun1","hun2","hun4","huo","huo2","huo3","huo4","huo5","huo","huor2","huor3",
			"ji","ji1","ji2","ji3","ji4","ji5","jia","jia1","jia2","jia3","jia4","jia5","jian","jian1","jian3","jian4","jian5","jiang","jiang1","jiang3","jiang4","jiao","jiao1","jiao2","jiao3","jiao4","jie","jie1","jie2","jie3","jie4","jie5","jin","jin1","jin3","jin4","jing","jing1","jing3","jing4","jing5","jin","jinr4","jiong","jiong3","jiu","jiu1","jiu3","jiu4","jiu5","ju","ju1","ju2","ju3","ju4","ju5","juan","juan1","juan3","juan4","jue","jue2","jue4","jun","jun1","jun4",
			"ka","ka1","ka3","kai","kai1","kai3","kan","kan1","kan3","kan4","kan5","kang","kang1","kang2","kang4","kao","kao3","kao4","ke","ke1","ke2","ke3","ke4","ken","ken3","keng","keng1","kong","kong1","kong3","kong4","kong","kongr4","kou","kou1","kou3","kou4","kou","kour4","ku","ku1","ku3","ku4","kua","kua1","kua3","kua4","kuai","kuai4","kuai","kuair4","kuan","kuan1","kuan3","kuang","kuang1","kuang2","kuang4","kui","kui1","kui2","kui3","kui4","kun","kun1","kun3","kun4","kuo","kuo4",
			"la","la1","la3","la4","la5","lai","lai2","lai4","lai5","lan","lan2","lan3","lan4","lang","lang2","lang3","lang4","lao","lao1","lao2","lao3","lao4","lao5","le","le4","le5","lei","lei1","lei2","lei3","lei4","leng","leng2","leng3","leng4","li","li2","li3","li4","li5","lia","lia3","lian","lian2","lian3","lian4","liang","liang2","liang3","liang4","liang5","lian","lianr2","lianr4","liao","liao1","liao2","liao3","liao4","lie","lie3","lie4","lin","lin1","lin2","lin4","ling","ling2","ling3","ling4","ling5","ling","lingr2","liu","liu1","liu2","liu3","liu4","long","long2","long3","long5","lou","lou2","lou3","lou4","lou5","lu","lu2","lu3","lu4","lu5","luan","luan2","luan3","luan4","lun","lun2","lun4","luo","luo2","luo3","luo4","lv","lv2","lv3","lv4","lve","lve4",
			"ma","ma1","ma2","ma3","ma4","ma5","mai","mai2","mai3","mai4","man","man2","man3","man4","mang","mang2","mang3","mao","mao1","mao2","mao3","mao4","mao5","me","me5","mei","mei2","mei3","mei4","mei5","men","men1","men2","men4","men5","meng","meng1","meng2","meng3","meng4","men","menr2","menr5","mi","mi1","mi2","mi3","mi4","mian","mian2","mian3","mian4","mian5","mian","mianr4","miao","miao2","miao3","miao4","mie","mie4","min","min2","min3","ming","ming2","ming4","ming5","miu","miu4","mo","mo1","mo2","mo3","mo4","mo5","mou","mou2","mou3","mu","mu2","mu3","mu4",
			"na","na1","na2","na3","na4","nai","nai3","nai4","nai5","nan","nan2","nan4","nan5","nang","nang1","nang2","nang5","nao","nao2","nao3","nao4","nao5","na","nar3","nar4","ne","ne4","ne5","nei","nei4","nen","nen4","neng","neng2","ni","ni2","ni3","ni4","nian","nian1","nian2","nian3","nian4","niang","niang2","niang4","niang5","niao","niao3","niao4","nie","nie1","nie4","nin","nin2","ning","ning2","ning3","ning4","niu","niu1","niu2","niu3","niu5","nong","nong2","nong4","nong5","nu","nu2","nu3","nu4","nuan","nuan3","nuo","nuo2","nuo4","nv","nv3","nv","nvr3",
			"ou","ou1","ou3","ou5",
			"pa","pa1","pa2","pa4","pa5","pai","pai1","pai2","pai4","pan","pan1","pan2","pan4","pang","pang1","pang2","pang4","pao","pao1","pao2","pao3","pao4","pei","pei1","pei2","pei4","pei5","pen","pen1","pen2","peng","peng1","peng2","peng3","peng4","peng5","pi","pi1","pi2","pi3","pi4","pian","pian1","pian2","pian4","pian","pianr1","pianr4","piao","piao1","piao3","piao4","pie","pie3","pin","pin1","pin2","pin3","pin4","ping","ping1","ping2","pi","pir2","po","po1","po2","po4","po5","pou","pou1","pu","pu1","pu2","pu3","pu4",
			"qi","qi1","qi2","qi3","qi4","qi5","qia","qia1","qia3","qia4","qian","qian1","qian2","qian3","qian4","qian5","qiang","qiang1","qiang2","qiang3","qiao","qiao1","qiao2","qiao3","qiao4","qie","qie1","qie2","qie3","qie4","qin","qin1","qin2","qin5","qing","qing1","qing2","qing3","qing4","qing5","qiong","qiong2","qiu","qiu1","qiu2","qiu5","qu","qu1","qu2","qu3","qu4","qu5","quan","quan1","quan2","quan3","quan4","que","que1","que2","que4","qun","qun2",
			"ran","ran2","ran3","rang","rang1","rang3","rang4","rang5","rao","rao2","rao3","rao4","re","re3","re4","ren","ren2","ren3","ren4","ren5","reng","reng1","reng2","ri","ri4","rong","rong2","rong3","rou","rou2","rou4","ru","ru2","ru3","ru4","ruan","ruan3","rui","rui4","run","run4","ruo","ruo4",
			"sa","sa1","sa3","sa4","sa5","sai","sai1","sai4","san","san1","san3","san4","sang","sang1","sang3","sang4","sao","sao1","sao3","sao4","se","se4","sen","sen1","seng","seng1","sha","sha1","sha3","sha4","shai","shai1","shai3","shai4","shan","shan1","shan3","shan4","shang","shang1","shang3","shang4","shang5","shao","shao1","shao2","shao3","shao4","shao5","shao","shaor2","she","she1","she2","she3","she4","shei","shei2","shen","shen1","shen2","shen3","shen4","shen5","sheng","sheng1","sheng2","sheng3","sheng4","sheng5","shi","shi1","shi2","shi3","shi4","shi5","shi","shir4","shou","shou1","shou3","shou4","shou5","shu","shu1","shu2","shu3","shu4","shu5","shua","shua1","shua3","shuai","shuai1","shuai3","shuai4","shuan","shuan1","shuan4","shuang","shuang1","shuang3","shui","shui2","shui3","shui4","shui","shuir3","shun","shun4","shun5","shuo","shuo1","shuo4","si","si1","si3","si4","si5","song","song1","song3","song4","sou","sou1","sou4","sou5","su","su1","su2","su4","su5","suan","suan1","suan4","suan5","sui","sui1","sui2","sui3","sui4","sun","sun1","sun3","suo","suo1","suo3","suo5",
			"ta","ta1","ta3","ta4","ta5","tai","tai1","tai2","tai4","tai5","tan","tan1","tan2","tan3","tan4","tang","tang1","tang2","tang3","tang4","tang5","tao","tao1","tao2","tao3","tao4","tao5","te","te4","teng","teng2","teng5","te","ter4","ti","ti1","ti2","ti3","ti4","ti5","tian","tian1","tian2","tian3","tian","tianr1","tiao","tiao1","tiao2","tiao3","tiao4","tiao","tiaor2","tie","tie1","tie3","ting","ting1","ting2","ting3","ting5","tong","tong1","tong2","tong3","tong4","tong5","tou","tou1","tou2","tou4","tou5","tou","tour2","tu","tu1","tu2","tu3","tu4","tu5","tuan","tuan2","tui","tui1","tui2","tui3","tui4","tun","tun1","tun2","tun5","tuo","tuo1","tuo2","tuo3","tuo4",
			"wa","wa1","wa2","wa3","wa4","wa5","wai","wai1","wai4","wan","wan1","wan2","wan3","wan4","wang","wang2","wang3","wang4","wan","wanr2","wei","wei1","wei2","wei3","wei4","wei","weir4","wen","wen1","wen2","wen3","wen4","wen5","weng","weng1","weng4","wo","wo1","wo3","wo4","wu","wu1","wu2","wu3","wu4","wu5",
			"xi","xi1","xi2","xi3","xi4","xi5","xia","xia1","xia2","xia4","xia5","xian","xian1","xian2","xian3","xian4","xiang","xiang1","xiang2","xiang3","xiang4","xiang5","xian","xianr4","xiao","xiao1","xiao2","xiao3","xiao4","xia","xiar4","xie","xie1","xie2","xie3","xie4","xie5","xin","xin1","xin4","xin5","xing","xing1","xing2","xing3","xing4","xing5","xin","xinr4","xiong","xiong1","xiong2","xiong5","xiu","xiu1","xiu3","xiu4","xiu5","xu","xu1","xu2","xu3","xu4","xu5","xuan","xuan1","xuan2","xuan3","xuan4","xue","xue1","xue2","xue3","xue4","xun","xun1","xun2","xun4",
			"ya","ya1","ya2","ya3","ya4","ya5","yan","yan1","yan2","yan3","yan4","yang","yang1","yang2","yang3","yang4","yang5","yan","yanr2","yanr3","yao","yao1","yao2","yao3","yao4","ye","ye1","ye2","ye3","ye4","ye5","yi","yi1","yi2","yi3","yi4","yi5","yin","yin1","yin2","yin3","yin4","ying","ying1","ying2","ying3","ying4","ying5","yi","yir4","yo","yo1","yo5","yong","yong1","yong3","yong4","you","you1","you2","you3","you4","you5","yu","yu2","yu3","yu4","yu5","yuan","yuan1","yuan2","yuan3","yuan4","yue","yue1","yue4","yun","yun1","yun2","yun3","yun4",
			"za","za1","za2","zai","zai1","zai3","zai4","zan","zan1","zan2","zan4","zang","zang1","zang4","zao","zao1","zao2","zao3","zao4","ze","ze2","ze4","zei","zei2","zen","zen3","zeng","zeng1","zeng4","zha","zha1","zha2","zha3","zha4","zhai","zhai1","zhai2","zhai3","zhai4","zhan","zhan1","zhan3","zhan4","zhang","zhang1","zhang3","zhang4","zhang5","zhao","zhao1","zhao2","zhao3","zhao4","zhao5","zhe","zhe1","zhe2","zhe3","zhe4","zhe5","zhen","zhen1","zhen3","zhen4","zheng","zheng1","zheng3","zheng4","zheng5","zhe","zher4","zhi","zhi1","zhi2","zhi3","zhi4","zhi5","zhong","zhong1","zhong3","zhong4","zhou","zhou1","zhou2","zhou3","zhou4","zhou5","zhu","zhu1","zhu2","zhu3","zhu4","zhu5","zhua","zhua1","zhua3","zhuai","zhuai3","zhuai4","zhuan","zhuan1","zhuan3","zhuan4","zhuang","zhuang1","zhuang4","zhuang5","zhui","zhui1","zhui4","zhui5","zhui","zhuir4","zhun","zhun1","zhun3","zhun","zhunr3","zhuo","zhuo1","zhuo2",
			"zi","zi1","zi3","zi4","zi5","zong","zong1","zong3","zong4","zou","zou3","zou4","zu","zu1","zu2","zu3","zuan","zuan1","zuan3","zuan4","zui","zui3","zui4","zun","zun1","zuo","zuo1","zuo2","zuo3","zuo4","zuo5","zuo","zuor4"
	};
	
	// Zhuyin renderings, index-aligned with allPinyins
    static final String[] allZhuyins = new String[]{"\u311a\u02d9", "\u311a", "\u311a\u02c7", "\u311a\u02d9", "\u311e\u02d9",
            "\u311e", "\u311e\u02ca", "\u311e\u02c7", "\u311e\u02cb", "\u3122\u02d9", "\u3122", "\u3122\u02c7",
            "\u3122\u02cb", "\u3124\u02d9", "\u3124", "\u3124\u02ca", "\u3120\u02d9", "\u3120", "\u3120\u02ca",
            "\u3120\u02c7", "\u3120\u02cb", "\u3105\u311a\u02d9", "\u3105\u311a", "\u3105\u311a\u02ca",
            "\u3105\u311a\u02c7", "\u3105\u311a\u02cb", "\u3105\u311a\u02d9", "\u3105\u311e\u02d9", "\u3105\u311e",
            "\u3105\u311e\u02ca", "\u3105\u311e\u02c7", "\u3105\u311e\u02cb", "\u3105\u311e\u02d9",
            "\u3105\u3122\u02d9", "\u3105\u3122", "\u3105\u3122\u02c7", "\u3105\u3122\u02cb", "\u3105\u3122\u02d9",
            "\u3105\u3124\u02d9", "\u3105\u3124", "\u3105\u3124\u02c7", "\u3105\u3124\u02cb",
            "\u3105\u3122\u3126\u02d9", "\u3105\u3122\u3126\u02cb", "\u3105\u3120\u02d9", "\u3105\u3120",
            "\u3105\u3120\u02ca", "\u3105\u3120\u02c7", "\u3105\u3120\u02cb", "\u3105\u311f\u02d9", "\u3105\u311f",
            "\u3105\u311f\u02c7", "\u3105\u311f\u02cb", "\u3105\u311f\u02d9", "\u3105\u3123\u02d9", "\u3105\u3123",
            "\u3105\u3123\u02c7", "\u3105\u3123\u02cb", "\u3105\u3125\u02d9", "\u3105\u3125", "\u3105\u3125\u02ca",
            "\u3105\u3125\u02cb", "\u3105\u3127\u02d9", "\u3105\u3127", "\u3105\u3127\u02ca", "\u3105\u3127\u02c7",
            "\u3105\u3127\u02cb", "\u3105\u3127\u3122\u02d9", "\u3105\u3127\u3122", "\u3105\u3127\u3122\u02c7",
            "\u3105\u3127\u3122\u02cb", "\u3105\u3127\u3122\u02d9", "\u3105\u3127\u3120\u02d9", "\u3105\u3127\u3120",
            "\u3105\u3127\u3120\u02c7", "\u3105\u3127\u311d\u02d9", "\u3105\u3127\u311d", "\u3105\u3127\u311d\u02ca",
            "\u3105\u3127\u311d\u02c7", "\u3105\u3127\u311d\u02cb", "\u3105\u3127\u3123\u02d9", "\u3105\u3127\u3123",
            "\u3105\u3127\u3123\u02cb", "\u3105\u3127\u3125\u02d9", "\u3105\u3127\u3125", "\u3105\u3127\u3125\u02c7",
            "\u3105\u3127\u3125\u02cb", "\u3105\u311b\u02d9", "\u3105\u311b", "\u3105\u311b\u02ca",
            "\u3105\u311b\u02c7", "\u3105\u311b\u02cb", "\u3105\u311b\u02d9", "\u3105\u3128\u02d9",
            "\u3105\u3128\u02ca", "\u3105\u3128\u02c7", "\u3105\u3128\u02cb", "\u3105\u3128\u02d9",
            "\u3118\u311e\u02d9", "\u3118\u311e", "\u3118\u311e\u02ca", "\u3118\u311e\u02c7", "\u3118\u311e\u02cb",
            "\u3118\u3122\u02d9", "\u3118\u3122", "\u3118\u3122\u02ca", "\u3118\u3122\u02c7", "\u3118\u3122\u02cb",
            "\u3118\u3124\u02d9", "\u3118\u3124", "\u3118\u3124\u02ca", "\u3118\u3120\u02d9", "\u3118\u3120",
            "\u3118\u3120\u02ca", "\u3118\u3120\u02c7", "\u3118\u311a\u3126\u02d9", "\u3118\u311a\u3126",
            "\u3118\u311c\u02d9", "\u3118\u311c\u02cb", "\u3118\u3125\u02d9", "\u3118\u3125\u02ca",
            "\u3118\u3125\u02cb", "\u3114\u311a\u02d9", "\u3114\u311a", "\u3114\u311a\u02ca", "\u3114\u311a\u02cb",
            "\u3114\u311e\u02d9", "\u3114\u311e", "\u3114\u311e\u02ca", "\u3114\u3122\u02d9", "\u3114\u3122",
            "\u3114\u3122\u02ca", "\u3114\u3122\u02c7", "\u3114\u3122\u02cb", "\u3114\u3124\u02d9", "\u3114\u3124",
            "\u3114\u3124\u02ca", "\u3114\u3124\u02c7", "\u3114\u3124\u02cb", "\u3114\u3124\u02d9",
            "\u3114\u3120\u02d9", "\u3114\u3120", "\u3114\u3120\u02ca", "\u3114\u3120\u02c7", "\u3114\u311c\u02d9",
            "\u3114\u311c", "\u3114\u311c\u02c7", "\u3114\u311c\u02cb", "\u3114\u3123\u02d9", "\u3114\u3123\u02ca",
            "\u3114\u3123\u02cb", "\u3114\u3125\u02d9", "\u3114\u3125", "\u3114\u3125\u02ca", "\u3114\u3125\u02c7",
            "\u3114\u3125\u02cb", "\u3114\u02d9", "\u3114", "\u3114\u02ca", "\u3114\u02c7", "\u3114\u02cb",
            "\u3114\u3128\u3125\u02d9", "\u3114\u3128\u3125", "\u3114\u3128\u3125\u02ca", "\u3114\u3128\u3125\u02c7",
            "\u3114\u3128\u3125\u02cb", "\u3114\u3121\u02d9", "\u3114\u3121", "\u3114\u3121\u02ca",
            "\u3114\u3121\u02c7", "\u3114\u3121\u02cb", "\u3114\u3121\u02d9", "\u3114\u3128\u02d9", "\u3114\u3128",
            "\u3114\u3128\u02ca", "\u3114\u3128\u02c7", "\u3114\u3128\u02cb", "\u3114\u3128\u02d9",
            "\u3114\u3128\u3122\u02d9", "\u3114\u3128\u3122", "\u3114\u3128\u3122\u02ca", "\u3114\u3128\u3122\u02c7",
            "\u3114\u3128\u3122\u02cb", "\u3114\u3128\u3124\u02d9", "\u3114\u3128\u3124", "\u3114\u3128\u3124\u02ca",
            "\u3114\u3128\u3124\u02c7", "\u3114\u3128\u3124\u02cb", "\u3114\u3128\u311f\u02d9", "\u3114\u3128\u311f",
            "\u3114\u3128\u311f\u02ca", "\u3114\u3128\u311f\u02d9", "\u3114\u3128\u3123\u02d9", "\u3114\u3128\u3123",
            "\u3114\u3128\u3123\u02ca", "\u3114\u3128\u3123\u02c7", "\u3114\u3128\u311b\u02d9", "\u3114\u3128\u311b",
            "\u3114\u3128\u311b\u02cb", "\u3118\u02d9", "\u3118", "\u3118\u02ca", "\u3118\u02c7", "\u3118\u02cb",
            "\u3118\u3126\u02d9", "\u3118\u3126\u02cb", "\u3118\u3128\u3125\u02d9", "\u3118\u3128\u3125",
            "\u3118\u3128\u3125\u02ca", "\u3118\u3121\u02d9", "\u3118\u3121\u02cb", "\u3118\u3128\u02d9",
            "\u3118\u3128", "\u3118\u3128\u02cb", "\u3118\u3128\u3122\u02d9", "\u3118\u3128\u3122\u02cb",
            "\u3118\u3128\u311f\u02d9", "\u3118\u3128\u311f", "\u3118\u3128\u311f\u02cb", "\u3118\u3128\u3123\u02d9",
            "\u3118\u3128\u3123", "\u3118\u3128\u3123\u02ca", "\u3118\u3128\u3123\u02cb", "\u3118\u3128\u3123\u02d9",
            "\u3118\u3128\u311b\u02d9", "\u3118\u3128\u311b", "\u3118\u3128\u311b\u02cb", "\u3109\u311a\u02d9",
            "\u3109\u311a", "\u3109\u311a\u02ca", "\u3109\u311a\u02c7", "\u3109\u311a\u02cb", "\u3109\u311a\u02d9",
            "\u3109\u311e\u02d9", "\u3109\u311e", "\u3109\u311e\u02c7", "\u3109\u311e\u02cb", "\u3109\u311e\u02d9",
            "\u3109\u311e\u3126\u02d9", "\u3109\u311e\u3126\u02cb", "\u3109\u3122\u02d9", "\u3109\u3122",
            "\u3109\u3122\u02c7", "\u3109\u3122\u02cb", "\u3109\u3124\u02d9", "\u3109\u3124", "\u3109\u3124\u02c7",
            "\u3109\u3124\u02cb", "\u3109\u3124\u02d9", "\u3109\u3120\u02d9", "\u3109\u3120", "\u3109\u3120\u02c7",
            "\u3109\u3120\u02cb", "\u3109\u3120\u02d9", "\u3109\u3120\u3126\u02d9", "\u3109\u3120\u3126\u02cb",
            "\u3109\u311c\u02d9", "\u3109\u311c\u02ca", "\u3109\u311c\u02d9", "\u3109\u311f\u02d9",
            "\u3109\u311f\u02c7", "\u3109\u3125\u02d9", "\u3109\u3125", "\u3109\u3125\u02c7", "\u3109\u3125\u02cb",
            "\u3109\u3127\u02d9", "\u3109\u3127", "\u3109\u3127\u02ca", "\u3109\u3127\u02c7", "\u3109\u3127\u02cb",
            "\u3109\u3127\u02d9", "\u3109\u3127\u3122\u02d9", "\u3109\u3127\u3122", "\u3109\u3127\u3122\u02c7",
            "\u3109\u3127\u3122\u02cb", "\u3109\u3127\u3122\u3126\u02d9", "\u3109\u3127\u3122\u3126\u02c7",
            "\u3109\u3127\u3120\u02d9", "\u3109\u3127\u3120", "\u3109\u3127\u3120\u02cb", "\u3109\u3127\u311d\u02d9",
            "\u3109\u3127\u311d", "\u3109\u3127\u311d\u02ca", "\u3109\u3127\u3125\u02d9", "\u3109\u3127\u3125",
            "\u3109\u3127\u3125\u02c7", "\u3109\u3127\u3125\u02cb", "\u3109\u3127\u3121\u02d9", "\u3109\u3127\u3121",
            "\u3109\u3128\u3125\u02d9", "\u3109\u3128\u3125", "\u3109\u3128\u3125\u02c7", "\u3109\u3128\u3125\u02cb",
            "\u3109\u3128\u3125\u02d9", "\u3109\u3121\u02d9", "\u3109\u3121", "\u3109\u3121\u02c7",
            "\u3109\u3121\u02cb", "\u3109\u3121\u3126\u02d9", "\u3109\u3121\u3126", "\u3109\u3128\u02d9",
            "\u3109\u3128", "\u3109\u3128\u02ca", "\u3109\u3128\u02c7", "\u3109\u3128\u02cb", "\u3109\u3128\u02d9",
            "\u3109\u3128\u3122\u02d9", "\u3109\u3128\u3122", "\u3109\u3128\u3122\u02c7", "\u3109\u3128\u3122\u02cb",
            "\u3109\u3128\u311f\u02d9", "\u3109\u3128\u311f", "\u3109\u3128\u311f\u02cb", "\u3109\u3128\u3123\u02d9",
            "\u3109\u3128\u3123", "\u3109\u3128\u3123\u02cb", "\u3109\u3128\u311b\u02d9", "\u3109\u3128\u311b",
            "\u3109\u3128\u311b\u02ca", "\u3109\u3128\u311b\u02c7", "\u3109\u3128\u311b\u02cb",
            "\u3109\u3128\u311b\u02d9", "\u3123\u02d9", "\u3123", "\u3126\u02d9", "\u3126\u02ca", "\u3126\u02c7",
            "\u3126\u02cb", "\u3126\u02d9", "\u3108\u311a\u02d9", "\u3108\u311a", "\u3108\u311a\u02ca",
            "\u3108\u311a\u02c7", "\u3108\u311a\u02cb", "\u3108\u311a\u02d9", "\u3108\u3122\u02d9", "\u3108\u3122",
            "\u3108\u3122\u02ca", "\u3108\u3122\u02c7", "\u3108\u3122\u02cb", "\u3108\u3122\u02d9",
            "\u3108\u3124\u02d9", "\u3108\u3124", "\u3108\u3124\u02ca", "\u3108\u3124\u02c7", "\u3108\u3124\u02cb",
            "\u3108\u3124\u02d9", "\u3108\u311f\u02d9", "\u3108\u311f", "\u3108\u311f\u02ca", "\u3108\u311f\u02c7",
            "\u3108\u311f\u02cb", "\u3108\u311f\u02d9", "\u3108\u3123\u02d9", "\u3108\u3123", "\u3108\u3123\u02ca",
            "\u3108\u3123\u02c7", "\u3108\u3123\u02cb", "\u3108\u3123\u02d9", "\u3108\u3125\u02d9", "\u3108\u3125",
            "\u3108\u3125\u02ca", "\u3108\u3125\u02c7", "\u3108\u3125\u02cb", "\u3108\u3125\u02d9",
            "\u3108\u3125\u3126\u02d9", "\u3108\u3125\u3126\u02cb", "\u3108\u311b\u02d9", "\u3108\u311b\u02ca",
            "\u3108\u3121\u02d9", "\u3108\u3121\u02c7", "\u3108\u3128\u02d9", "\u3108\u3128", "\u3108\u3128\u02ca",
            "\u3108\u3128\u02c7", "\u3108\u3128\u02cb", "\u3108\u3128\u02d9", "\u3108\u3128\u3126\u02d9",
            "\u3108\u3128\u3126\u02cb", "\u3108\u3128\u3126\u02d9", "\u310d\u311a\u02d9", "\u310d\u311a",
            "\u310d\u311a\u02cb", "\u310d\u311e\u02d9", "\u310d\u311e", "\u310d\u311e\u02c7", "\u310d\u311e\u02cb",
            "\u310d\u3122\u02d9", "\u310d\u3122", "\u310d\u3122\u02c7", "\u310d\u3122\u02cb", "\u310d\u3124\u02d9",
            "\u310d\u3124", "\u310d\u3124\u02c7", "\u310d\u3124\u02cb", "\u310d\u3122\u3126\u02d9",
            "\u310d\u3122\u3126", "\u310d\u3120\u02d9", "\u310d\u3120", "\u310d\u3120\u02c7", "\u310d\u3120\u02cb",
            "\u310d\u311c\u02d9", "\u310d\u311c", "\u310d\u311c\u02ca", "\u310d\u311c\u02c7", "\u310d\u311c\u02cb",
            "\u310d\u311c\u02d9", "\u310d\u311f\u02d9", "\u310d\u311f\u02c7", "\u310d\u3123\u02d9", "\u310d\u3123",
            "\u310d\u3123\u02ca", "\u310d\u3123\u02cb", "\u310d\u3125\u02d9", "\u310d\u3125", "\u310d\u3125\u02c7",
            "\u310d\u3125\u02cb", "\u310d\u311c\u3126\u02d9", "\u310d\u311c\u3126\u02cb", "\u310d\u3128\u3125\u02d9",
            "\u310d\u3128\u3125", "\u310d\u3128\u3125\u02c7", "\u310d\u3128\u3125\u02cb", "\u310d\u3128\u3125\u02d9",
            "\u310d\u3121\u02d9", "\u310d\u3121", "\u310d\u3121\u02c7", "\u310d\u3121\u02cb", "\u310d\u3128\u02d9",
            "\u310d\u3128", "\u310d\u3128\u02c7", "\u310d\u3128\u02cb", "\u310d\u3128\u02d9",
            "\u310d\u3128\u311a\u02d9", "\u310d\u3128\u311a", "\u310d\u3128\u311a\u02c7", "\u310d\u3128\u311a\u02cb",
            "\u310d\u3128\u311e\u02d9", "\u310d\u3128\u311e", "\u310d\u3128\u311e\u02c7", "\u310d\u3128\u311e\u02cb",
            "\u310d\u3128\u3122\u02d9", "\u310d\u3128\u3122", "\u310d\u3128\u3122\u02c7", "\u310d\u3128\u3122\u02cb",
            "\u310d\u3128\u3124\u02d9", "\u310d\u3128\u3124", "\u310d\u3128\u3124\u02c7", "\u310d\u3128\u3124\u02cb",
            "\u310d\u3128\u3124\u02d9", "\u310d\u3128\u3122\u3126\u02d9", "\u310d\u3128\u3122\u3126\u02c7",
            "\u310d\u3128\u311f\u02d9", "\u310d\u3128\u311f", "\u310d\u3128\u311f\u02c7", "\u310d\u3128\u311f\u02cb",
            "\u310d\u3128\u3123\u02d9", "\u310d\u3128\u3123\u02c7", "\u310d\u3128\u3123\u02cb",
            "\u310d\u3128\u3123\u3126\u02d9", "\u310d\u3128\u3123\u3126\u02cb", "\u310d\u3128\u311b\u02d9",
            "\u310d\u3128\u311b", "\u310d\u3128\u311b\u02ca", "\u310d\u3128\u311b\u02c7", "\u310d\u3128\u311b\u02cb",
            "\u310d\u3128\u311b\u02d9", "\u310f\u311a\u02d9", "\u310f\u311a", "\u310f\u311a\u02d9",
            "\u310f\u311e\u02d9", "\u310f\u311e\u02ca", "\u310f\u311e\u02c7", "\u310f\u311e\u02cb",
            "\u310f\u311e\u02d9", "\u310f\u311e\u3126\u02d9", "\u310f\u311e\u3126\u02ca", "\u310f\u311e\u3126\u02c7",
            "\u310f\u3122\u02d9", "\u310f\u3122", "\u310f\u3122\u02ca", "\u310f\u3122\u02c7", "\u310f\u3122\u02cb",
            "\u310f\u3124\u02d9", "\u310f\u3124\u02ca", "\u310f\u3120\u02d9", "\u310f\u3120\u02ca",
            "\u310f\u3120\u02c7", "\u310f\u3120\u02cb", "\u310f\u3120\u3126\u02d9", "\u310f\u3120\u3126\u02c7",
            "\u310f\u311c\u02d9", "\u310f\u311c", "\u310f\u311c\u02ca", "\u310f\u311c\u02cb", "\u310f\u311c\u02d9",
            "\u310f\u311f\u02d9", "\u310f\u311f", "\u310f\u3123\u02d9", "\u310f\u3123\u02ca", "\u310f\u3123\u02c7",
            "\u310f\u3123\u02cb", "\u310f\u3125\u02d9", "\u310f\u3125", "\u310f\u3125\u02ca", "\u310f\u3125\u02cb",
            "?\u02d9", "?\u02cb", "\u310f\u3128\u3125\u02d9", "\u310f\u3128\u3125", "\u310f\u3128\u3125\u02ca",
            "\u310f\u3128\u3125\u02c7", "\u310f\u3121\u02d9", "\u310f\u3121\u02ca", "\u310f\u3121\u02c7",
            "\u310f\u3121\u02cb", "\u310f\u3121\u02d9", "\u310f\u3128\u02d9", "\u310f\u3128", "\u310f\u3128\u02ca",
            "\u310f\u3128\u02c7", "\u310f\u3128\u02cb", "\u310f\u3128\u02d9", "\u310f\u3128\u311a\u02d9",
            "\u310f\u3128\u311a", "\u310f\u3128\u311a\u02ca", "\u310f\u3128\u311a\u02cb", "\u310f\u3128\u311a\u02d9",
            "\u310f\u3128\u311e\u02d9", "\u310f\u3128\u311e\u02ca", "\u310f\u3128\u311e\u02cb",
            "\u310f\u3128\u3122\u02d9", "\u310f\u3128\u3122", "\u310f\u3128\u3122\u02ca", "\u310f\u3128\u3122\u02c7",
            "\u310f\u3128\u3122\u02cb", "\u310f\u3128\u3122\u02d9", "\u310f\u3128\u3124\u02d9", "\u310f\u3128\u3124",
            "\u310f\u3128\u3124\u02ca", "\u310f\u3128\u3124\u02c7", "\u310f\u3128\u3124\u02cb",
            "\u310f\u3128\u311a\u3126\u02d9", "\u310f\u3128\u311a\u3126", "\u310f\u3128\u311a\u3126\u02cb",
            "\u310f\u3128\u311f\u02d9", "\u310f\u3128\u311f", "\u310f\u3128\u311f\u02ca", "\u310f\u3128\u311f\u02c7",
            "\u310f\u3128\u311f\u02cb", "\u310f\u3128\u311f\u3126\u02d9", "\u310f\u3128\u311f\u3126\u02cb",
            "\u310f\u3128\u3123\u02d9", "\u310f\u3128\u3123", "\u310f\u3128\u3123\u02ca", "\u310f\u3128\u3123\u02cb",
            "\u310f\u3128\u311b\u02d9", "\u310f\u3128\u311b\u02ca", "\u310f\u3128\u311b\u02c7",
            "\u310f\u3128\u311b\u02cb", "\u310f\u3128\u311b\u02d9", "\u310f\u3128\u311b\u3126\u02d9",
            "\u310f\u3128\u311b\u3126\u02ca", "\u310f\u3128\u311b\u3126\u02c7", "\u3110\u3127\u02d9", "\u3110\u3127",
            "\u3110\u3127\u02ca", "\u3110\u3127\u02c7", "\u3110\u3127\u02cb", "\u3110\u3127\u02d9",
            "\u3110\u3127\u311a\u02d9", "\u3110\u3127\u311a", "\u3110\u3127\u311a\u02ca", "\u3110\u3127\u311a\u02c7",
            "\u3110\u3127\u311a\u02cb", "\u3110\u3127\u311a\u02d9", "\u3110\u3127\u3122\u02d9", "\u3110\u3127\u3122",
            "\u3110\u3127\u3122\u02c7", "\u3110\u3127\u3122\u02cb", "\u3110\u3127\u3122\u02d9",
            "\u3110\u3127\u3124\u02d9", "\u3110\u3127\u3124", "\u3110\u3127\u3124\u02c7", "\u3110\u3127\u3124\u02cb",
            "\u3110\u3127\u3120\u02d9", "\u3110\u3127\u3120", "\u3110\u3127\u3120\u02ca", "\u3110\u3127\u3120\u02c7",
            "\u3110\u3127\u3120\u02cb", "\u3110\u3127\u311d\u02d9", "\u3110\u3127\u311d", "\u3110\u3127\u311d\u02ca",
            "\u3110\u3127\u311d\u02c7", "\u3110\u3127\u311d\u02cb", "\u3110\u3127\u311d\u02d9",
            "\u3110\u3127\u3123\u02d9", "\u3110\u3127\u3123", "\u3110\u3127\u3123\u02c7", "\u3110\u3127\u3123\u02cb",
            "\u3110\u3127\u3125\u02d9", "\u3110\u3127\u3125", "\u3110\u3127\u3125\u02c7", "\u3110\u3127\u3125\u02cb",
            "\u3110\u3127\u3125\u02d9", "\u3110\u3127\u3123\u3126\u02d9", "\u3110\u3127\u3123\u3126\u02cb",
            "\u3110\u3129\u3125\u02d9", "\u3110\u3129\u3125\u02c7", "\u3110\u3127\u3121\u02d9", "\u3110\u3127\u3121",
            "\u3110\u3127\u3121\u02c7", "\u3110\u3127\u3121\u02cb", "\u3110\u3127\u3121\u02d9", "\u3110\u3129\u02d9",
            "\u3110\u3129", "\u3110\u3129\u02ca", "\u3110\u3129\u02c7", "\u3110\u3129\u02cb", "\u3110\u3129\u02d9",
            "\u3110\u3129\u3122\u02d9", "\u3110\u3129\u3122", "\u3110\u3129\u3122\u02c7", "\u3110\u3129\u3122\u02cb",
            "\u3110\u3129\u311d\u02d9", "\u3110\u3129\u311d\u02ca", "\u3110\u3129\u311d\u02cb",
            "\u3110\u3129\u3123\u02d9", "\u3110\u3129\u3123", "\u3110\u3129\u3123\u02cb", "\u310e\u311a\u02d9",
            "\u310e\u311a", "\u310e\u311a\u02c7", "\u310e\u311e\u02d9", "\u310e\u311e", "\u310e\u311e\u02c7",
            "\u310e\u3122\u02d9", "\u310e\u3122", "\u310e\u3122\u02c7", "\u310e\u3122\u02cb", "\u310e\u3122\u02d9",
            "\u310e\u3124\u02d9", "\u310e\u3124", "\u310e\u3124\u02ca", "\u310e\u3124\u02cb", "\u310e\u3120\u02d9",
            "\u310e\u3120\u02c7", "\u310e\u3120\u02cb", "\u310e\u311c\u02d9", "\u310e\u311c", "\u310e\u311c\u02ca",
            "\u310e\u311c\u02c7", "\u310e\u311c\u02cb", "\u310e\u3123\u02d9", "\u310e\u3123\u02c7",
            "\u310e\u3125\u02d9", "\u310e\u3125", "\u310e\u3128\u3125\u02d9", "\u310e\u3128\u3125",
            "\u310e\u3128\u3125\u02c7", "\u310e\u3128\u3125\u02cb", "\u310e\u3128\u3125\u3126\u02d9",
            "\u310e\u3128\u3125\u3126\u02cb", "\u310e\u3121\u02d9", "\u310e\u3121", "\u310e\u3121\u02c7",
            "\u310e\u3121\u02cb", "\u310e\u3121\u3126\u02d9", "\u310e\u3121\u3126\u02cb", "\u310e\u3128\u02d9",
            "\u310e\u3128", "\u310e\u3128\u02c7", "\u310e\u3128\u02cb", "\u310e\u3128\u311a\u02d9",
            "\u310e\u3128\u311a", "\u310e\u3128\u311a\u02c7", "\u310e\u3128\u311a\u02cb", "\u310e\u3128\u311e\u02d9",
            "\u310e\u3128\u311e\u02cb", "\u310e\u3128\u311e\u3126\u02d9", "\u310e\u3128\u311e\u3126\u02cb",
            "\u310e\u3128\u3122\u02d9", "\u310e\u3128\u3122", "\u310e\u3128\u3122\u02c7", "\u310e\u3128\u3124\u02d9",
            "\u310e\u3128\u3124", "\u310e\u3128\u3124\u02ca", "\u310e\u3128\u3124\u02cb", "\u310e\u3128\u311f\u02d9",
            "\u310e\u3128\u311f", "\u310e\u3128\u311f\u02ca", "\u310e\u3128\u311f\u02c7", "\u310e\u3128\u311f\u02cb",
            "\u310e\u3128\u3123\u02d9", "\u310e\u3128\u3123", "\u310e\u3128\u3123\u02c7", "\u310e\u3128\u3123\u02cb",
            "\u310e\u3128\u311b\u02d9", "\u310e\u3128\u311b\u02cb", "\u310c\u311a\u02d9", "\u310c\u311a",
            "\u310c\u311a\u02c7", "\u310c\u311a\u02cb", "\u310c\u311a\u02d9", "\u310c\u311e\u02d9",
            "\u310c\u311e\u02ca", "\u310c\u311e\u02cb", "\u310c\u311e\u02d9", "\u310c\u3122\u02d9",
            "\u310c\u3122\u02ca", "\u310c\u3122\u02c7", "\u310c\u3122\u02cb", "\u310c\u3124\u02d9",
            "\u310c\u3124\u02ca", "\u310c\u3124\u02c7", "\u310c\u3124\u02cb", "\u310c\u3120\u02d9", "\u310c\u3120",
            "\u310c\u3120\u02ca", "\u310c\u3120\u02c7", "\u310c\u3120\u02cb", "\u310c\u3120\u02d9",
            "\u310c\u311c\u02d9", "\u310c\u311c\u02cb", "\u310c\u311c\u02d9", "\u310c\u311f\u02d9", "\u310c\u311f",
            "\u310c\u311f\u02ca", "\u310c\u311f\u02c7", "\u310c\u311f\u02cb", "\u310c\u3125\u02d9",
            "\u310c\u3125\u02ca", "\u310c\u3125\u02c7", "\u310c\u3125\u02cb", "\u310c\u3127\u02d9",
            "\u310c\u3127\u02ca", "\u310c\u3127\u02c7", "\u310c\u3127\u02cb", "\u310c\u3127\u02d9",
            "\u310c\u3127\u311a\u02d9", "\u310c\u3127\u311a\u02c7", "\u310c\u3127\u3122\u02d9",
            "\u310c\u3127\u3122\u02ca", "\u310c\u3127\u3122\u02c7", "\u310c\u3127\u3122\u02cb",
            "\u310c\u3127\u3124\u02d9", "\u310c\u3127\u3124\u02ca", "\u310c\u3127\u3124\u02c7",
            "\u310c\u3127\u3124\u02cb", "\u310c\u3127\u3124\u02d9", "\u310c\u3127\u3122\u3126\u02d9",
            "\u310c\u3127\u3122\u3126\u02ca", "\u310c\u3127\u3122\u3126\u02cb", "\u310c\u3127\u3120\u02d9",
            "\u310c\u3127\u3120", "\u310c\u3127\u3120\u02ca", "\u310c\u3127\u3120\u02c7", "\u310c\u3127\u3120\u02cb",
            "\u310c\u3127\u311d\u02d9", "\u310c\u3127\u311d\u02c7", "\u310c\u3127\u311d\u02cb",
            "\u310c\u3127\u3123\u02d9", "\u310c\u3127\u3123", "\u310c\u3127\u3123\u02ca", "\u310c\u3127\u3123\u02cb",
            "\u310c\u3127\u3125\u02d9", "\u310c\u3127\u3125\u02ca", "\u310c\u3127\u3125\u02c7",
            "\u310c\u3127\u3125\u02cb", "\u310c\u3127\u3125\u02d9", "\u310c\u3127\u3125\u3126\u02d9",
            "\u310c\u3127\u3125\u3126\u02ca", "\u310c\u3127\u3121\u02d9", "\u310c\u3127\u3121",
            "\u310c\u3127\u3121\u02ca", "\u310c\u3127\u3121\u02c7", "\u310c\u3127\u3121\u02cb",
            "\u310c\u3128\u3125\u02d9", "\u310c\u3128\u3125\u02ca", "\u310c\u3128\u3125\u02c7",
            "\u310c\u3128\u3125\u02d9", "\u310c\u3121\u02d9", "\u310c\u3121\u02ca", "\u310c\u3121\u02c7",
            "\u310c\u3121\u02cb", "\u310c\u3121\u02d9", "\u310c\u3128\u02d9", "\u310c\u3128\u02ca",
            "\u310c\u3128\u02c7", "\u310c\u3128\u02cb", "\u310c\u3128\u02d9", "\u310c\u3128\u3122\u02d9",
            "\u310c\u3128\u3122\u02ca", "\u310c\u3128\u3122\u02c7", "\u310c\u3128\u3122\u02cb",
            "\u310c\u3128\u3123\u02d9", "\u310c\u3128\u3123\u02ca", "\u310c\u3128\u3123\u02cb",
            "\u310c\u3128\u311b\u02d9", "\u310c\u3128\u311b\u02ca", "\u310c\u3128\u311b\u02c7",
            "\u310c\u3128\u311b\u02cb", "\u310c\u3129\u02d9", "\u310c\u3129\u02ca", "\u310c\u3129\u02c7",
            "\u310c\u3129\u02cb", "\u310c\u3129\u311d\u02d9", "\u310c\u3129\u311d\u02cb", "\u3107\u311a\u02d9",
            "\u3107\u311a", "\u3107\u311a\u02ca", "\u3107\u311a\u02c7", "\u3107\u311a\u02cb", "\u3107\u311a\u02d9",
            "\u3107\u311e\u02d9", "\u3107\u311e\u02ca", "\u3107\u311e\u02c7", "\u3107\u311e\u02cb",
            "\u3107\u3122\u02d9", "\u3107\u3122\u02ca", "\u3107\u3122\u02c7", "\u3107\u3122\u02cb",
            "\u3107\u3124\u02d9", "\u3107\u3124\u02ca", "\u3107\u3124\u02c7", "\u3107\u3120\u02d9", "\u3107\u3120",
            "\u3107\u3120\u02ca", "\u3107\u3120\u02c7", "\u3107\u3120\u02cb", "\u3107\u3120\u02d9",
            "\u3107\u311c\u02d9", "\u3107\u311c\u02d9", "\u3107\u311f\u02d9", "\u3107\u311f\u02ca",
            "\u3107\u311f\u02c7", "\u3107\u311f\u02cb", "\u3107\u311f\u02d9", "\u3107\u3123\u02d9", "\u3107\u3123",
            "\u3107\u3123\u02ca", "\u3107\u3123\u02cb", "\u3107\u3123\u02d9", "\u3107\u3125\u02d9", "\u3107\u3125",
            "\u3107\u3125\u02ca", "\u3107\u3125\u02c7", "\u3107\u3125\u02cb", "\u3107\u3123\u3126\u02d9",
            "\u3107\u3123\u3126\u02ca", "\u3107\u3123\u3126\u02d9", "\u3107\u3127\u02d9", "\u3107\u3127",
            "\u3107\u3127\u02ca", "\u3107\u3127\u02c7", "\u3107\u3127\u02cb", "\u3107\u3127\u3122\u02d9",
            "\u3107\u3127\u3122\u02ca", "\u3107\u3127\u3122\u02c7", "\u3107\u3127\u3122\u02cb",
            "\u3107\u3127\u3122\u02d9", "\u3107\u3127\u3122\u3126\u02d9", "\u3107\u3127\u3122\u3126\u02cb",
            "\u3107\u3127\u3120\u02d9", "\u3107\u3127\u3120\u02ca", "\u3107\u3127\u3120\u02c7",
            "\u3107\u3127\u3120\u02cb", "\u3107\u3127\u311d\u02d9", "\u3107\u3127\u311d\u02cb",
            "\u3107\u3127\u3123\u02d9", "\u3107\u3127\u3123\u02ca", "\u3107\u3127\u3123\u02c7",
            "\u3107\u3127\u3125\u02d9", "\u3107\u3127\u3125\u02ca", "\u3107\u3127\u3125\u02cb",
            "\u3107\u3127\u3125\u02d9", "\u3107\u3127\u3121\u02d9", "\u3107\u3127\u3121\u02cb", "\u3107\u311b\u02d9",
            "\u3107\u311b", "\u3107\u311b\u02ca", "\u3107\u311b\u02c7", "\u3107\u311b\u02cb", "\u3107\u311b\u02d9",
            "\u3107\u3121\u02d9", "\u3107\u3121\u02ca", "\u3107\u3121\u02c7", "\u3107\u3128\u02d9",
            "\u3107\u3128\u02ca", "\u3107\u3128\u02c7", "\u3107\u3128\u02cb", "\u310b\u311a\u02d9", "\u310b\u311a",
            "\u310b\u311a\u02ca", "\u310b\u311a\u02c7", "\u310b\u311a\u02cb", "\u310b\u311e\u02d9",
            "\u310b\u311e\u02c7", "\u310b\u311e\u02cb", "\u310b\u311e\u02d9", "\u310b\u3122\u02d9",
            "\u310b\u3122\u02ca", "\u310b\u3122\u02cb", "\u310b\u3122\u02d9", "\u310b\u3124\u02d9", "\u310b\u3124",
            "\u310b\u3124\u02ca", "\u310b\u3124\u02d9", "\u310b\u3120\u02d9", "\u310b\u3120\u02ca",
            "\u310b\u3120\u02c7", "\u310b\u3120\u02cb", "\u310b\u3120\u02d9", "\u310b\u311a\u3126\u02d9",
            "\u310b\u311a\u3126\u02c7", "\u310b\u311a\u3126\u02cb", "\u310b\u311c\u02d9", "\u310b\u311c\u02cb",
            "\u310b\u311c\u02d9", "\u310b\u311f\u02d9", "\u310b\u311f\u02cb", "\u310b\u3123\u02d9",
            "\u310b\u3123\u02cb", "\u310b\u3125\u02d9", "\u310b\u3125\u02ca", "\u310b\u3127\u02d9",
            "\u310b\u3127\u02ca", "\u310b\u3127\u02c7", "\u310b\u3127\u02cb", "\u310b\u3127\u3122\u02d9",
            "\u310b\u3127\u3122", "\u310b\u3127\u3122\u02ca", "\u310b\u3127\u3122\u02c7", "\u310b\u3127\u3122\u02cb",
            "\u310b\u3127\u3124\u02d9", "\u310b\u3127\u3124\u02ca", "\u310b\u3127\u3124\u02cb",
            "\u310b\u3127\u3124\u02d9", "\u310b\u3127\u3120\u02d9", "\u310b\u3127\u3120\u02c7",
            "\u310b\u3127\u3120\u02cb", "\u310b\u3127\u311d\u02d9", "\u310b\u3127\u311d", "\u310b\u3127\u311d\u02cb",
            "\u310b\u3127\u3123\u02d9", "\u310b\u3127\u3123\u02ca", "\u310b\u3127\u3125\u02d9",
            "\u310b\u3127\u3125\u02ca", "\u310b\u3127\u3125\u02c7", "\u310b\u3127\u3125\u02cb",
            "\u310b\u3127\u3121\u02d9", "\u310b\u3127\u3121", "\u310b\u3127\u3121\u02ca", "\u310b\u3127\u3121\u02c7",
            "\u310b\u3127\u3121\u02d9", "\u310b\u3128\u3125\u02d9", "\u310b\u3128\u3125\u02ca",
            "\u310b\u3128\u3125\u02cb", "\u310b\u3128\u3125\u02d9", "\u310b\u3128\u02d9", "\u310b\u3128\u02ca",
            "\u310b\u3128\u02c7", "\u310b\u3128\u02cb", "\u310b\u3128\u3122\u02d9", "\u310b\u3128\u3122\u02c7",
            "\u310b\u3128\u311b\u02d9", "\u310b\u3128\u311b\u02ca", "\u310b\u3128\u311b\u02cb", "\u310b\u3129\u02d9",
            "\u310b\u3129\u02c7", "\u310b\u3129\u3126\u02d9", "\u310b\u3129\u3126\u02c7", "\u3121\u02d9", "\u3121",
            "\u3121\u02c7", "\u3121\u02d9", "\u3106\u311a\u02d9", "\u3106\u311a", "\u3106\u311a\u02ca",
            "\u3106\u311a\u02cb", "\u3106\u311a\u02d9", "\u3106\u311e\u02d9", "\u3106\u311e", "\u3106\u311e\u02ca",
            "\u3106\u311e\u02cb", "\u3106\u3122\u02d9", "\u3106\u3122", "\u3106\u3122\u02ca", "\u3106\u3122\u02cb",
            "\u3106\u3124\u02d9", "\u3106\u3124", "\u3106\u3124\u02ca", "\u3106\u3124\u02cb", "\u3106\u3120\u02d9",
            "\u3106\u3120", "\u3106\u3120\u02ca", "\u3106\u3120\u02c7", "\u3106\u3120\u02cb", "\u3106\u311f\u02d9",
            "\u3106\u311f", "\u3106\u311f\u02ca", "\u3106\u311f\u02cb", "\u3106\u311f\u02d9", "\u3106\u3123\u02d9",
            "\u3106\u3123", "\u3106\u3123\u02ca", "\u3106\u3125\u02d9", "\u3106\u3125", "\u3106\u3125\u02ca",
            "\u3106\u3125\u02c7", "\u3106\u3125\u02cb", "\u3106\u3125\u02d9", "\u3106\u3127\u02d9", "\u3106\u3127",
            "\u3106\u3127\u02ca", "\u3106\u3127\u02c7", "\u3106\u3127\u02cb", "\u3106\u3127\u3122\u02d9",
            "\u3106\u3127\u3122", "\u3106\u3127\u3122\u02ca", "\u3106\u3127\u3122\u02cb",
            "\u3106\u3127\u3122\u3126\u02d9", "\u3106\u3127\u3122\u3126", "\u3106\u3127\u3122\u3126\u02cb",
            "\u3106\u3127\u3120\u02d9", "\u3106\u3127\u3120", "\u3106\u3127\u3120\u02c7", "\u3106\u3127\u3120\u02cb",
            "\u3106\u3127\u311d\u02d9", "\u3106\u3127\u311d\u02c7", "\u3106\u3127\u3123\u02d9", "\u3106\u3127\u3123",
            "\u3106\u3127\u3123\u02ca", "\u3106\u3127\u3123\u02c7", "\u3106\u3127\u3123\u02cb",
            "\u3106\u3127\u3125\u02d9", "\u3106\u3127\u3125", "\u3106\u3127\u3125\u02ca", "\u3106\u3127\u3126\u02d9",
            "\u3106\u3127\u3126\u02ca", "\u3106\u311b\u02d9", "\u3106\u311b", "\u3106\u311b\u02ca",
            "\u3106\u311b\u02cb", "\u3106\u311b\u02d9", "\u3106\u3121\u02d9", "\u3106\u3121", "\u3106\u3128\u02d9",
            "\u3106\u3128", "\u3106\u3128\u02ca", "\u3106\u3128\u02c7", "\u3106\u3128\u02cb", "\u3111\u3127\u02d9",
            "\u3111\u3127", "\u3111\u3127\u02ca", "\u3111\u3127\u02c7", "\u3111\u3127\u02cb", "\u3111\u3127\u02d9",
            "\u3111\u3127\u311a\u02d9", "\u3111\u3127\u311a", "\u3111\u3127\u311a\u02c7", "\u3111\u3127\u311a\u02cb",
            "\u3111\u3127\u3122\u02d9", "\u3111\u3127\u3122", "\u3111\u3127\u3122\u02ca", "\u3111\u3127\u3122\u02c7",
            "\u3111\u3127\u3122\u02cb", "\u3111\u3127\u3122\u02d9", "\u3111\u3127\u3124\u02d9", "\u3111\u3127\u3124",
            "\u3111\u3127\u3124\u02ca", "\u3111\u3127\u3124\u02c7", "\u3111\u3127\u3120\u02d9", "\u3111\u3127\u3120",
            "\u3111\u3127\u3120\u02ca", "\u3111\u3127\u3120\u02c7", "\u3111\u3127\u3120\u02cb",
            "\u3111\u3127\u311d\u02d9", "\u3111\u3127\u311d", "\u3111\u3127\u311d\u02ca", "\u3111\u3127\u311d\u02c7",
            "\u3111\u3127\u311d\u02cb", "\u3111\u3127\u3123\u02d9", "\u3111\u3127\u3123", "\u3111\u3127\u3123\u02ca",
            "\u3111\u3127\u3123\u02d9", "\u3111\u3127\u3125\u02d9", "\u3111\u3127\u3125", "\u3111\u3127\u3125\u02ca",
            "\u3111\u3127\u3125\u02c7", "\u3111\u3127\u3125\u02cb", "\u3111\u3127\u3125\u02d9",
            "\u3111\u3129\u3125\u02d9", "\u3111\u3129\u3125\u02ca", "\u3111\u3127\u3121\u02d9", "\u3111\u3127\u3121",
            "\u3111\u3127\u3121\u02ca", "\u3111\u3127\u3121\u02d9", "\u3111\u3129\u02d9", "\u3111\u3129",
            "\u3111\u3129\u02ca", "\u3111\u3129\u02c7", "\u3111\u3129\u02cb", "\u3111\u3129\u02d9",
            "\u3111\u3129\u3122\u02d9", "\u3111\u3129\u3122", "\u3111\u3129\u3122\u02ca", "\u3111\u3129\u3122\u02c7",
            "\u3111\u3129\u3122\u02cb", "\u3111\u3129\u311d\u02d9", "\u3111\u3129\u311d", "\u3111\u3129\u311d\u02ca",
            "\u3111\u3129\u311d\u02cb", "\u3111\u3129\u3123\u02d9", "\u3111\u3129\u3123\u02ca", "\u3116\u3122\u02d9",
            "\u3116\u3122\u02ca", "\u3116\u3122\u02c7", "\u3116\u3124\u02d9", "\u3116\u3124", "\u3116\u3124\u02c7",
            "\u3116\u3124\u02cb", "\u3116\u3124\u02d9", "\u3116\u3120\u02d9", "\u3116\u3120\u02ca",
            "\u3116\u3120\u02c7", "\u3116\u3120\u02cb", "\u3116\u311c\u02d9", "\u3116\u311c\u02c7",
            "\u3116\u311c\u02cb", "\u3116\u3123\u02d9", "\u3116\u3123\u02ca", "\u3116\u3123\u02c7",
            "\u3116\u3123\u02cb", "\u3116\u3123\u02d9", "\u3116\u3125\u02d9", "\u3116\u3125", "\u3116\u3125\u02ca",
            "\u3116\u02d9", "\u3116\u02cb", "\u3116\u3128\u3125\u02d9", "\u3116\u3128\u3125\u02ca",
            "\u3116\u3128\u3125\u02c7", "\u3116\u3121\u02d9", "\u3116\u3121\u02ca", "\u3116\u3121\u02cb",
            "\u3116\u3128\u02d9", "\u3116\u3128\u02ca", "\u3116\u3128\u02c7", "\u3116\u3128\u02cb",
            "\u3116\u3128\u3122\u02d9", "\u3116\u3128\u3122\u02c7", "\u3116\u3128\u311f\u02d9",
            "\u3116\u3128\u311f\u02cb", "\u3116\u3128\u3123\u02d9", "\u3116\u3128\u3123\u02cb",
            "\u3116\u3128\u311b\u02d9", "\u3116\u3128\u311b\u02cb", "\u3119\u311a\u02d9", "\u3119\u311a",
            "\u3119\u311a\u02c7", "\u3119\u311a\u02cb", "\u3119\u311a\u02d9", "\u3119\u311e\u02d9", "\u3119\u311e",
            "\u3119\u311e\u02cb", "\u3119\u3122\u02d9", "\u3119\u3122", "\u3119\u3122\u02c7", "\u3119\u3122\u02cb",
            "\u3119\u3124\u02d9", "\u3119\u3124", "\u3119\u3124\u02c7", "\u3119\u3124\u02cb", "\u3119\u3120\u02d9",
            "\u3119\u3120", "\u3119\u3120\u02c7", "\u3119\u3120\u02cb", "\u3119\u311c\u02d9", "\u3119\u311c\u02cb",
            "\u3119\u3123\u02d9", "\u3119\u3123", "\u3119\u3125\u02d9", "\u3119\u3125", "\u3115\u311a\u02d9",
            "\u3115\u311a", "\u3115\u311a\u02c7", "\u3115\u311a\u02cb", "\u3115\u311e\u02d9", "\u3115\u311e",
            "\u3115\u311e\u02c7", "\u3115\u311e\u02cb", "\u3115\u3122\u02d9", "\u3115\u3122", "\u3115\u3122\u02c7",
            "\u3115\u3122\u02cb", "\u3115\u3124\u02d9", "\u3115\u3124", "\u3115\u3124\u02c7", "\u3115\u3124\u02cb",
            "\u3115\u3124\u02d9", "\u3115\u3120\u02d9", "\u3115\u3120", "\u3115\u3120\u02ca", "\u3115\u3120\u02c7",
            "\u3115\u3120\u02cb", "\u3115\u3120\u02d9", "\u3115\u3120\u3126\u02d9", "\u3115\u3120\u3126\u02ca",
            "\u3115\u311c\u02d9", "\u3115\u311c", "\u3115\u311c\u02ca", "\u3115\u311c\u02c7", "\u3115\u311c\u02cb",
            "\u3115\u311f\u02d9", "\u3115\u311f\u02ca", "\u3115\u3123\u02d9", "\u3115\u3123", "\u3115\u3123\u02ca",
            "\u3115\u3123\u02c7", "\u3115\u3123\u02cb", "\u3115\u3123\u02d9", "\u3115\u3125\u02d9", "\u3115\u3125",
            "\u3115\u3125\u02ca", "\u3115\u3125\u02c7", "\u3115\u3125\u02cb", "\u3115\u3125\u02d9", "\u3115\u02d9",
            "\u3115", "\u3115\u02ca", "\u3115\u02c7", "\u3115\u02cb", "\u3115\u02d9", "\u3115\u3126\u02d9",
            "\u3115\u3126\u02cb", "\u3115\u3121\u02d9", "\u3115\u3121", "\u3115\u3121\u02c7", "\u3115\u3121\u02cb",
            "\u3115\u3121\u02d9", "\u3115\u3128\u02d9", "\u3115\u3128", "\u3115\u3128\u02ca", "\u3115\u3128\u02c7",
            "\u3115\u3128\u02cb", "\u3115\u3128\u02d9", "\u3115\u3128\u311a\u02d9", "\u3115\u3128\u311a",
            "\u3115\u3128\u311a\u02c7", "\u3115\u3128\u311e\u02d9", "\u3115\u3128\u311e", "\u3115\u3128\u311e\u02c7",
            "\u3115\u3128\u311e\u02cb", "\u3115\u3128\u3122\u02d9", "\u3115\u3128\u3122", "\u3115\u3128\u3122\u02cb",
            "\u3115\u3128\u3124\u02d9", "\u3115\u3128\u3124", "\u3115\u3128\u3124\u02c7", "\u3115\u3128\u311f\u02d9",
            "\u3115\u3128\u311f\u02ca", "\u3115\u3128\u311f\u02c7", "\u3115\u3128\u311f\u02cb",
            "\u3115\u3128\u311f\u3126\u02d9", "\u3115\u3128\u311f\u3126\u02c7", "\u3115\u3128\u3123\u02d9",
            "\u3115\u3128\u3123\u02cb", "\u3115\u3128\u3123\u02d9", "\u3115\u3128\u311b\u02d9", "\u3115\u3128\u311b",
            "\u3115\u3128\u311b\u02cb", "\u3119\u02d9", "\u3119", "\u3119\u02c7", "\u3119\u02cb", "\u3119\u02d9",
            "\u3119\u3128\u3125\u02d9", "\u3119\u3128\u3125", "\u3119\u3128\u3125\u02c7", "\u3119\u3128\u3125\u02cb",
            "\u3119\u3121\u02d9", "\u3119\u3121", "\u3119\u3121\u02cb", "\u3119\u3121\u02d9", "\u3119\u3128\u02d9",
            "\u3119\u3128", "\u3119\u3128\u02ca", "\u3119\u3128\u02cb", "\u3119\u3128\u02d9",
            "\u3119\u3128\u3122\u02d9", "\u3119\u3128\u3122", "\u3119\u3128\u3122\u02cb", "\u3119\u3128\u3122\u02d9",
            "\u3119\u3128\u311f\u02d9", "\u3119\u3128\u311f", "\u3119\u3128\u311f\u02ca", "\u3119\u3128\u311f\u02c7",
            "\u3119\u3128\u311f\u02cb", "\u3119\u3128\u3123\u02d9", "\u3119\u3128\u3123", "\u3119\u3128\u3123\u02c7",
            "\u3119\u3128\u311b\u02d9", "\u3119\u3128\u311b", "\u3119\u3128\u311b\u02c7", "\u3119\u3128\u311b\u02d9",
            "\u310a\u311a\u02d9", "\u310a\u311a", "\u310a\u311a\u02c7", "\u310a\u311a\u02cb", "\u310a\u311a\u02d9",
            "\u310a\u311e\u02d9", "\u310a\u311e", "\u310a\u311e\u02ca", "\u310a\u311e\u02cb", "\u310a\u311e\u02d9",
            "\u310a\u3122\u02d9", "\u310a\u3122", "\u310a\u3122\u02ca", "\u310a\u3122\u02c7", "\u310a\u3122\u02cb",
            "\u310a\u3124\u02d9", "\u310a\u3124", "\u310a\u3124\u02ca", "\u310a\u3124\u02c7", "\u310a\u3124\u02cb",
            "\u310a\u3124\u02d9", "\u310a\u3120\u02d9", "\u310a\u3120", "\u310a\u3120\u02ca", "\u310a\u3120\u02c7",
            "\u310a\u3120\u02cb", "\u310a\u3120\u02d9", "\u310a\u311c\u02d9", "\u310a\u311c\u02cb",
            "\u310a\u3125\u02d9", "\u310a\u3125\u02ca", "\u310a\u3125\u02d9", "\u310a\u311c\u3126\u02d9",
            "\u310a\u311c\u3126\u02cb", "\u310a\u3127\u02d9", "\u310a\u3127", "\u310a\u3127\u02ca",
            "\u310a\u3127\u02c7", "\u310a\u3127\u02cb", "\u310a\u3127\u02d9", "\u310a\u3127\u3122\u02d9",
            "\u310a\u3127\u3122", "\u310a\u3127\u3122\u02ca", "\u310a\u3127\u3122\u02c7",
            "\u310a\u3127\u3122\u3126\u02d9", "\u310a\u3127\u3122\u3126", "\u310a\u3127\u3120\u02d9",
            "\u310a\u3127\u3120", "\u310a\u3127\u3120\u02ca", "\u310a\u3127\u3120\u02c7", "\u310a\u3127\u3120\u02cb",
            "\u310a\u3127\u3120\u3126\u02d9", "\u310a\u3127\u3120\u3126\u02ca", "\u310a\u3127\u311d\u02d9",
            "\u310a\u3127\u311d", "\u310a\u3127\u311d\u02c7", "\u310a\u3127\u3125\u02d9", "\u310a\u3127\u3125",
            "\u310a\u3127\u3125\u02ca", "\u310a\u3127\u3125\u02c7", "\u310a\u3127\u3125\u02d9",
            "\u310a\u3128\u3125\u02d9", "\u310a\u3128\u3125", "\u310a\u3128\u3125\u02ca", "\u310a\u3128\u3125\u02c7",
            "\u310a\u3128\u3125\u02cb", "\u310a\u3128\u3125\u02d9", "\u310a\u3121\u02d9", "\u310a\u3121",
            "\u310a\u3121\u02ca", "\u310a\u3121\u02cb", "\u310a\u3121\u02d9", "\u310a\u3121\u3126\u02d9",
            "\u310a\u3121\u3126\u02ca", "\u310a\u3128\u02d9", "\u310a\u3128", "\u310a\u3128\u02ca",
            "\u310a\u3128\u02c7", "\u310a\u3128\u02cb", "\u310a\u3128\u02d9", "\u310a\u3128\u3122\u02d9",
            "\u310a\u3128\u3122\u02ca", "\u310a\u3128\u311f\u02d9", "\u310a\u3128\u311f", "\u310a\u3128\u311f\u02ca",
            "\u310a\u3128\u311f\u02c7", "\u310a\u3128\u311f\u02cb", "\u310a\u3128\u3123\u02d9", "\u310a\u3128\u3123",
            "\u310a\u3128\u3123\u02ca", "\u310a\u3128\u3123\u02d9", "\u310a\u3128\u311b\u02d9", "\u310a\u3128\u311b",
            "\u310a\u3128\u311b\u02ca", "\u310a\u3128\u311b\u02c7", "\u310a\u3128\u311b\u02cb", "\u3128\u311a\u02d9",
            "\u3128\u311a", "\u3128\u311a\u02ca", "\u3128\u311a\u02c7", "\u3128\u311a\u02cb", "\u3128\u311a\u02d9",
            "\u3128\u311e\u02d9", "\u3128\u311e", "\u3128\u311e\u02cb", "\u3128\u3122\u02d9", "\u3128\u3122",
            "\u3128\u3122\u02ca", "\u3128\u3122\u02c7", "\u3128\u3122\u02cb", "\u3128\u3124\u02d9",
            "\u3128\u3124\u02ca", "\u3128\u3124\u02c7", "\u3128\u3124\u02cb", "\u3128\u3122\u3126\u02d9",
            "\u3128\u3122\u3126\u02ca", "\u3128\u311f\u02d9", "\u3128\u311f", "\u3128\u311f\u02ca",
            "\u3128\u311f\u02c7", "\u3128\u311f\u02cb", "\u3128\u311f\u3126\u02d9", "\u3128\u311f\u3126\u02cb",
            "\u3128\u3123\u02d9", "\u3128\u3123", "\u3128\u3123\u02ca", "\u3128\u3123\u02c7", "\u3128\u3123\u02cb",
            "\u3128\u3123\u02d9", "\u3128\u3125\u02d9", "\u3128\u3125", "\u3128\u3125\u02cb", "\u3128\u311b\u02d9",
            "\u3128\u311b", "\u3128\u311b\u02c7", "\u3128\u311b\u02cb", "\u3128\u02d9", "\u3128", "\u3128\u02ca",
            "\u3128\u02c7", "\u3128\u02cb", "\u3128\u02d9", "\u3112\u3127\u02d9", "\u3112\u3127", "\u3112\u3127\u02ca",
            "\u3112\u3127\u02c7", "\u3112\u3127\u02cb", "\u3112\u3127\u02d9", "\u3112\u3127\u311a\u02d9",
            "\u3112\u3127\u311a", "\u3112\u3127\u311a\u02ca", "\u3112\u3127\u311a\u02cb", "\u3112\u3127\u311a\u02d9",
            "\u3112\u3127\u3122\u02d9", "\u3112\u3127\u3122", "\u3112\u3127\u3122\u02ca", "\u3112\u3127\u3122\u02c7",
            "\u3112\u3127\u3122\u02cb", "\u3112\u3127\u3124\u02d9", "\u3112\u3127\u3124", "\u3112\u3127\u3124\u02ca",
            "\u3112\u3127\u3124\u02c7", "\u3112\u3127\u3124\u02cb", "\u3112\u3127\u3124\u02d9",
            "\u3112\u3127\u3122\u3126\u02d9", "\u3112\u3127\u3122\u3126\u02cb", "\u3112\u3127\u3120\u02d9",
            "\u3112\u3127\u3120", "\u3112\u3127\u3120\u02ca", "\u3112\u3127\u3120\u02c7", "\u3112\u3127\u3120\u02cb",
            "\u3112\u3127\u311a\u3126\u02d9", "\u3112\u3127\u311a\u3126\u02cb", "\u3112\u3127\u311d\u02d9",
            "\u3112\u3127\u311d", "\u3112\u3127\u311d\u02ca", "\u3112\u3127\u311d\u02c7", "\u3112\u3127\u311d\u02cb",
            "\u3112\u3127\u311d\u02d9", "\u3112\u3127\u3123\u02d9", "\u3112\u3127\u3123", "\u3112\u3127\u3123\u02cb",
            "\u3112\u3127\u3123\u02d9", "\u3112\u3127\u3125\u02d9", "\u3112\u3127\u3125", "\u3112\u3127\u3125\u02ca",
            "\u3112\u3127\u3125\u02c7", "\u3112\u3127\u3125\u02cb", "\u3112\u3127\u3125\u02d9",
            "\u3112\u3127\u3123\u3126\u02d9", "\u3112\u3127\u3123\u3126\u02cb", "\u3112\u3129\u3125\u02d9",
            "\u3112\u3129\u3125", "\u3112\u3129\u3125\u02ca", "\u3112\u3129\u3125\u02d9", "\u3112\u3127\u3121\u02d9",
            "\u3112\u3127\u3121", "\u3112\u3127\u3121\u02c7", "\u3112\u3127\u3121\u02cb", "\u3112\u3127\u3121\u02d9",
            "\u3112\u3129\u02d9", "\u3112\u3129", "\u3112\u3129\u02ca", "\u3112\u3129\u02c7", "\u3112\u3129\u02cb",
            "\u3112\u3129\u02d9", "\u3112\u3129\u3122\u02d9", "\u3112\u3129\u3122", "\u3112\u3129\u3122\u02ca",
            "\u3112\u3129\u3122\u02c7", "\u3112\u3129\u3122\u02cb", "\u3112\u3129\u311d\u02d9", "\u3112\u3129\u311d",
            "\u3112\u3129\u311d\u02ca", "\u3112\u3129\u311d\u02c7", "\u3112\u3129\u311d\u02cb",
            "\u3112\u3129\u3123\u02d9", "\u3112\u3129\u3123", "\u3112\u3129\u3123\u02ca", "\u3112\u3129\u3123\u02cb",
            "\u3127\u311a\u02d9", "\u3127\u311a", "\u3127\u311a\u02ca", "\u3127\u311a\u02c7", "\u3127\u311a\u02cb",
            "\u3127\u311a\u02d9", "\u3127\u3122\u02d9", "\u3127\u3122", "\u3127\u3122\u02ca", "\u3127\u3122\u02c7",
            "\u3127\u3122\u02cb", "\u3127\u3124\u02d9", "\u3127\u3124", "\u3127\u3124\u02ca", "\u3127\u3124\u02c7",
            "\u3127\u3124\u02cb", "\u3127\u3124\u02d9", "\u3127\u3122\u3126\u02d9", "\u3127\u3122\u3126\u02ca",
            "\u3127\u3122\u3126\u02c7", "\u3127\u3120\u02d9", "\u3127\u3120", "\u3127\u3120\u02ca",
            "\u3127\u3120\u02c7", "\u3127\u3120\u02cb", "\u3127\u311d\u02d9", "\u3127\u311d", "\u3127\u311d\u02ca",
            "\u3127\u311d\u02c7", "\u3127\u311d\u02cb", "\u3127\u311d\u02d9", "\u3127\u02d9", "\u3127", "\u3127\u02ca",
            "\u3127\u02c7", "\u3127\u02cb", "\u3127\u02d9", "\u3127\u3123\u02d9", "\u3127\u3123", "\u3127\u3123\u02ca",
            "\u3127\u3123\u02c7", "\u3127\u3123\u02cb", "\u3127\u3125\u02d9", "\u3127\u3125", "\u3127\u3125\u02ca",
            "\u3127\u3125\u02c7", "\u3127\u3125\u02cb", "\u3127\u3125\u02d9", "\u3127\u3126\u02d9",
            "\u3127\u3126\u02cb", "?\u02d9", "?", "?\u02d9", "\u3129\u3125\u02d9", "\u3129\u3125", "\u3129\u3125\u02c7",
            "\u3129\u3125\u02cb", "\u3127\u3121\u02d9", "\u3127\u3121", "\u3127\u3121\u02ca", "\u3127\u3121\u02c7",
            "\u3127\u3121\u02cb", "\u3127\u3121\u02d9", "\u3129\u02d9", "\u3129\u02ca", "\u3129\u02c7", "\u3129\u02cb",
            "\u3129\u02d9", "\u3129\u3122\u02d9", "\u3129\u3122", "\u3129\u3122\u02ca", "\u3129\u3122\u02c7",
            "\u3129\u3122\u02cb", "\u3129\u311d\u02d9", "\u3129\u311d", "\u3129\u311d\u02cb", "\u3129\u3123\u02d9",
            "\u3129\u3123", "\u3129\u3123\u02ca", "\u3129\u3123\u02c7", "\u3129\u3123\u02cb", "\u3117\u311a\u02d9",
            "\u3117\u311a", "\u3117\u311a\u02ca", "\u3117\u311e\u02d9", "\u3117\u311e", "\u3117\u311e\u02c7",
            "\u3117\u311e\u02cb", "\u3117\u3122\u02d9", "\u3117\u3122", "\u3117\u3122\u02ca", "\u3117\u3122\u02cb",
            "\u3117\u3124\u02d9", "\u3117\u3124", "\u3117\u3124\u02cb", "\u3117\u3120\u02d9", "\u3117\u3120",
            "\u3117\u3120\u02ca", "\u3117\u3120\u02c7", "\u3117\u3120\u02cb", "\u3117\u311c\u02d9",
            "\u3117\u311c\u02ca", "\u3117\u311c\u02cb", "\u3117\u311f\u02d9", "\u3117\u311f\u02ca",
            "\u3117\u3123\u02d9", "\u3117\u3123\u02c7", "\u3117\u3125\u02d9", "\u3117\u3125", "\u3117\u3125\u02cb",
            "\u3113\u311a\u02d9", "\u3113\u311a", "\u3113\u311a\u02ca", "\u3113\u311a\u02c7", "\u3113\u311a\u02cb",
            "\u3113\u311e\u02d9", "\u3113\u311e", "\u3113\u311e\u02ca", "\u3113\u311e\u02c7", "\u3113\u311e\u02cb",
            "\u3113\u3122\u02d9", "\u3113\u3122", "\u3113\u3122\u02c7", "\u3113\u3122\u02cb", "\u3113\u3124\u02d9",
            "\u3113\u3124", "\u3113\u3124\u02c7", "\u3113\u3124\u02cb", "\u3113\u3124\u02d9", "\u3113\u3120\u02d9",
            "\u3113\u3120", "\u3113\u3120\u02ca", "\u3113\u3120\u02c7", "\u3113\u3120\u02cb", "\u3113\u3120\u02d9",
            "\u3113\u311c\u02d9", "\u3113\u311c", "\u3113\u311c\u02ca", "\u3113\u311c\u02c7", "\u3113\u311c\u02cb",
            "\u3113\u311c\u02d9", "\u3113\u3123\u02d9", "\u3113\u3123", "\u3113\u3123\u02c7", "\u3113\u3123\u02cb",
            "\u3113\u3125\u02d9", "\u3113\u3125", "\u3113\u3125\u02c7", "\u3113\u3125\u02cb", "\u3113\u3125\u02d9",
            "\u3113\u311c\u3126\u02d9", "\u3113\u311c\u3126\u02cb", "\u3113\u02d9", "\u3113", "\u3113\u02ca",
            "\u3113\u02c7", "\u3113\u02cb", "\u3113\u02d9", "\u3113\u3128\u3125\u02d9", "\u3113\u3128\u3125",
            "\u3113\u3128\u3125\u02c7", "\u3113\u3128\u3125\u02cb", "\u3113\u3121\u02d9", "\u3113\u3121",
            "\u3113\u3121\u02ca", "\u3113\u3121\u02c7", "\u3113\u3121\u02cb", "\u3113\u3121\u02d9",
            "\u3113\u3128\u02d9", "\u3113\u3128", "\u3113\u3128\u02ca", "\u3113\u3128\u02c7", "\u3113\u3128\u02cb",
            "\u3113\u3128\u02d9", "\u3113\u3128\u311a\u02d9", "\u3113\u3128\u311a", "\u3113\u3128\u311a\u02c7",
            "\u3113\u3128\u311e\u02d9", "\u3113\u3128\u311e\u02c7", "\u3113\u3128\u311e\u02cb",
            "\u3113\u3128\u3122\u02d9", "\u3113\u3128\u3122", "\u3113\u3128\u3122\u02c7", "\u3113\u3128\u3122\u02cb",
            "\u3113\u3128\u3124\u02d9", "\u3113\u3128\u3124", "\u3113\u3128\u3124\u02cb", "\u3113\u3128\u3124\u02d9",
            "\u3113\u3128\u311f\u02d9", "\u3113\u3128\u311f", "\u3113\u3128\u311f\u02cb", "\u3113\u3128\u311f\u02d9",
            "\u3113\u3128\u311f\u3126\u02d9", "\u3113\u3128\u311f\u3126\u02cb", "\u3113\u3128\u3123\u02d9",
            "\u3113\u3128\u3123", "\u3113\u3128\u3123\u02c7", "\u3113\u3128\u3123\u3126\u02d9",
            "\u3113\u3128\u3123\u3126\u02c7", "\u3113\u3128\u311b\u02d9", "\u3113\u3128\u311b",
            "\u3113\u3128\u311b\u02ca", "\u3117\u02d9", "\u3117", "\u3117\u02c7", "\u3117\u02cb", "\u3117\u02d9",
            "\u3117\u3128\u3125\u02d9", "\u3117\u3128\u3125", "\u3117\u3128\u3125\u02c7", "\u3117\u3128\u3125\u02cb",
            "\u3117\u3121\u02d9", "\u3117\u3121\u02c7", "\u3117\u3121\u02cb", "\u3117\u3128\u02d9", "\u3117\u3128",
            "\u3117\u3128\u02ca", "\u3117\u3128\u02c7", "\u3117\u3128\u3122\u02d9", "\u3117\u3128\u3122",
            "\u3117\u3128\u3122\u02c7", "\u3117\u3128\u3122\u02cb", "\u3117\u3128\u311f\u02d9",
            "\u3117\u3128\u311f\u02c7", "\u3117\u3128\u311f\u02cb", "\u3117\u3128\u3123\u02d9", "\u3117\u3128\u3123",
            "\u3117\u3128\u311b\u02d9", "\u3117\u3128\u311b", "\u3117\u3128\u311b\u02ca", "\u3117\u3128\u311b\u02c7",
            "\u3117\u3128\u311b\u02cb", "\u3117\u3128\u311b\u02d9", "\u3117\u3128\u311b\u3126\u02d9",
            "\u3117\u3128\u311b\u3126\u02cb"};
	
	/**
	 * Searched in order by getInitialForPinyin; zh, ch and sh sit before z, c and s, so "zhi"
	 * matches "zh" instead of stopping at "z". Moving z, c or s ahead of them would report "z",
	 * "c" or "s" for every syllable beginning zh, ch or sh.
	 */
	public static final String[] INITIALS = {"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "zh",
			"ch", "sh", "r", "z", "c", "s", "w", "y"};
	/**
	 * The 23 entries of INITIALS preceded by the soft-initial label, 24 in all; the label here is
	 * literal text equal to SOFT_INITIAL, so a change to one needs the same change to the other.
	 */
	public static final String[] INITIALS_PLUS_SOFT = {"(soft)", "b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h",
			"j", "q", "x", "zh", "ch", "sh", "r", "z", "c", "s", "w", "y"};
	
	/**
	 * Hashes one value as the first of a pair with an empty second part, so
	 * hashSingleStringForServer(x) always equals hashTwoStringsForServer(x, "").
	 */
	public static String hashSingleStringForServer(String text)
	{
		return hashTwoStringsForServer(text, "");
	}

    /**
     * Builds a SHA-256 digest of the two strings wrapped in fixed text and returns it as 64
     * lowercase hex characters, or null when the platform lacks SHA-256 or UTF-8 support.
     */
    public static String hashTwoStringsForServer(String str1, String str2) 
    {
    	String hash = null;
    	
        // The fixed texts sit before and between the two parts, so ("ab", "") and ("a", "b") hash
        // differently even though their plain concatenation is the same. Any change to these texts
        // or their order changes every hash this produces.
        String toHash = "SALT_PART_ONE"+str1+"SALT_PART_TWO"+str2;
        
        MessageDigest sha256;
        
		try 
		{
			sha256 = MessageDigest.getInstance("SHA-256");
	        // Encoding explicitly as UTF-8 makes Chinese and other non-ASCII input hash to the
	        // same bytes on every platform, whatever its default charset is.
	        byte[] digest = sha256.digest(toHash.getBytes("UTF-8"));
        
			StringBuffer sb = new StringBuffer();
	        
			for (byte b : digest) 
	        {
	        	// Two lowercase hex digits per byte, zero-padded, so a byte 0x0a gives "0a"; a
	        	// negative byte such as -1 gives "ff" because Formatter treats a Byte argument as
	        	// unsigned for %x.
	        	sb.append(String.format("%02x", b));
	        }
		
			hash = sb.toString();
		} 
		catch (NoSuchAlgorithmException e) 
		{
		} 
		catch (UnsupportedEncodingException e) 
		{
		}
        
		// Stays null if either checked exception above was caught, since the catch blocks leave it
		// unassigned.
		return hash;
    }
// --------------------------------------------
// Various String Verifiers:
	
	public static boolean validUsername(String username)
	{
		// Groups as ((an ASCII letter and length over 2) or any CJK ideograph) and length under 35
		// and none of & % " _ ' @. So "ab" fails, "abc" passes, and a single ideograph passes
		// despite its length of 1. A null username throws.
		return (containsLetters(username) && username.length() > 2 || containsChinese(username)) && 
				username.length() < 35 && !username.contains("&") && !username.contains("%")
				&& !username.contains("\"") && !username.contains("_") && !username.contains("'") 
				&& !username.contains("@");
	}

	public static boolean validEmailAddress(String email)
	{
		// Only a shape check: the text must contain "@" and "." somewhere, in any order, and be at
		// least 4 characters long, so "a@b." passes.
		return email.contains("@") && email.contains(".") && email.length() > 3;
	}
	
	public static boolean validPassword(String password)
	{
		// More than 4 characters and no CJK ideograph; letters, digits and symbols are otherwise
		// unrestricted, and a null password throws.
		return password.length() > 4 && !containsChinese(password);
	}
	
	public static boolean containsNumbers(String word) 
	{
		// matches needs the whole string to fit the pattern, hence the .* on each side; [\\d]
		// means an ASCII digit here because no Unicode flag is set.
		return word.matches(".*[\\d].*");
	}
	
	public static boolean containsLetters(String word)
	{
		// True if any ASCII letter is present; tone-marked letters such as 'ǎ' alone do not count,
		// so "ǎ" gives false.
		return word.matches(".*[A-Za-z].*");
	}
	
	public static boolean containsChinese(String word)
	{
		// Covers CJK Unified Ideographs Extension A (U+3400 to U+4DBF) and U+4E00 to U+9FAF of the
		// main CJK block; sanitise and the Chinese/pinyin matcher keep exactly these same two
		// ranges.
		return word.matches(".*[\u3400-\u4DBF\u4E00-\u9FAF].*");
	}
	
	/**
	 * Digits are checked before ideographs, so mixed text like "ni3 你" is classed as
	 * NUMERIC_PINYIN_TEXT; tone-marked pinyin with no digits or ideographs, such as "nǐ hǎo",
	 * comes out as NORMAL_TEXT.
	 */
	public static int estimateTextTypeForSearch(String text)
	{
		if (containsNumbers(text))
			return NUMERIC_PINYIN_TEXT;
		if (containsChinese(text))
			return CHINESE_TEXT;
		else
			return NORMAL_TEXT;
	}
	
//  --------------------------------------------
//  Encoding and Decoding Strings for Passing Into
//  the Synchronization Library:
	
	public static String toSynchParam(String input)
	{
		// Flattens text for the synchronisation library: tabs become spaces and newlines become
		// "|". fromSynchParam cannot restore the tabs, and a "|" already in the input comes back
		// from it as a newline. Null input throws.
		return input.replace("\t", " ").replace("\n", "|");
	}
	
	public static String fromSynchParam(String input)
	{
		// Passes null through as null, so an absent value survives the round trip.
		if (input == null) return null;
		return input.replace("|", "\n");
	}
	
//  --------------------------------------------
//	Other Tools:
	
	public static boolean componentsSharedIgnoreCase(String string1, String string2, String componentDivider)
	{
		// Null on either side counts as no shared component.
		if (string1 == null || string2 == null) return false;
		
		// Exact equality returns before splitting, which also makes two empty strings count as
		// sharing.
		if (string1.equals(string2)) return true;
		
		// componentDivider is a regular expression, so a divider such as "|" or "." has to be
		// escaped by the caller; split also drops trailing empty pieces.
		String[] components1 = string1.split(componentDivider);
		String[] components2 = string2.split(componentDivider);
		
		boolean foundSharedStrings = false;
		
		// Components are trimmed and compared case-insensitively; with divider "," the strings
		// "Red, Blue" and "blue ,green" share "blue" and give true. The break leaves only the
		// inner loop, so scanning goes on, but once set the flag never returns to false.
		for (String component1: components1)
		{
			component1 = component1.trim();
			for (String component2: components2)
			{
				component2 = component2.trim();
				if (component1.equalsIgnoreCase(component2))
				{
					foundSharedStrings = true;
					break;
				}
			}
		}
		
		return foundSharedStrings;
	}
	
	/**
	 * Keeps letters (tone-marked ones too), digits and underscores, spaces, the CJK ranges and
	 * optionally periods, then lower-cases and trims. Null gives "". Example: "Ni3, Hao!" gives "ni3 hao".
	 */
	public static String sanitise(String word, boolean allowPeriods)
	{
		if (word == null) return "";
		
		// (?U) is what lets \\w keep tone-marked and other non-ASCII letters. Inner runs of spaces
		// survive, so "a  b" keeps both spaces; only the two ends are trimmed, after lower-casing.
		if (allowPeriods)
			return word.replaceAll("(?U)[^\\w \u3400-\u4DBF\u4E00-\u9FAF.]", "").toLowerCase().trim();
		else
			return word.replaceAll("(?U)[^\\w \u3400-\u4DBF\u4E00-\u9FAF]", "").toLowerCase().trim();
	}
	
	/**
	 * Returns every way toBreak splits into a sequence of componentStrings entries, each as an
	 * ordered list of pieces. When no split exists the result is a single list holding toBreak
	 * unchanged, so callers always receive at least one candidate.
	 */
	public static ArrayList<ArrayList<String>> breakDownStringWithStrings(String toBreak, 
														String[] componentStrings, int searchThreshold)
	{		
		ArrayList<ArrayList<String>> results = new ArrayList<ArrayList<String>>();
		// A mutable ArrayList copy of the array; it is built as an ArrayList so the cast on the
		// next call succeeds.
		List<String> availableWords = new ArrayList<String>(Arrays.asList(componentStrings));
		
		if (!_canBreakDownStringWithStringList(toBreak, (ArrayList<String>)availableWords, results))
		{
			// Fallback candidate: the whole input as its only piece.
			ArrayList<String> singleString = new ArrayList<String>(
								Arrays.asList(new String[] { toBreak }));
			
			results.add(singleString);
		}
		
		return results;
	}
	
	/**
	 * Recursive search that succeeds with toBreak as a whole word and also, for each prefix that
	 * is a word, with that prefix followed by every split of the remainder. All splits found are
	 * appended to remainingSegments, which is only added to, never cleared; the return value says
	 * whether any were found. For "xian" against allPinyins it appends [xian] and [xi, an], while
	 * "xia" + "n" fails because "n" is no entry. Nothing is memoised, so a suffix is solved again
	 * each time it is reached.
	 */
	public static boolean _canBreakDownStringWithStringList(String toBreak, ArrayList<String> availableWords, 
														ArrayList<ArrayList<String>> remainingSegments)
	{
		boolean foundOne = false;
		
		// The whole string as one word is handled here because the loop below stops before a
		// prefix of full length.
		if (availableWords.contains(toBreak))
		{
			ArrayList<String> simpleResult = new ArrayList<String>();
			simpleResult.add(toBreak);
			remainingSegments.add(simpleResult);
			foundOne = true;
		}
		
		int textLength = toBreak.length();
		
		// Starts at 0, where the prefix is empty and the suffix is the whole string, so
		// availableWords must not contain "": such an entry would recurse on the unchanged input
		// without end.
		for (int i = 0; i < textLength; i++)
		{
			String leftSide = toBreak.substring(0, i);
			String rightSide = toBreak.substring(i);
			
			// Only a prefix that is itself a word opens a branch; for "ni3hao3" the prefix "ni"
			// fails deeper because "3hao3" cannot be split, while "ni3" succeeds with [hao3].
			if (availableWords.contains(leftSide))
			{
				ArrayList<ArrayList<String>> subResults = new ArrayList<ArrayList<String>>();
				
				// Sub-results go into a fresh list so that each one can be prefixed with leftSide
				// before it joins the caller's list.
				if (_canBreakDownStringWithStringList(rightSide, availableWords, subResults))
				{
					for (ArrayList<String> subResult: subResults)
					{
						ArrayList<String> currentResult = new ArrayList<String>();
						currentResult.add(leftSide);
						currentResult.addAll(subResult);
						remainingSegments.add(currentResult);
						foundOne = true;
					}
				}
			}
		}
		
		return foundOne;
	}
	
	/**
	 * Picks the split with the fewest pieces, keeping the earliest on a tie, so "xian" gives
	 * [xian] rather than [xi, an]. Because breakDownStringWithStrings always returns at least one
	 * candidate, text that cannot be split comes back as a one-element list holding the input
	 * itself.
	 */
	public static ArrayList<String> uniquePinyinComponentsOfString(String string, int searchThreshold)
	{
		ArrayList<ArrayList<String>> possibleComponentsPinyins = pinyinComponentsOfString(string, searchThreshold);
		
		ArrayList<String> uniqueComponentsPinyin = null;
		
		for (ArrayList<String> possibleComponents: possibleComponentsPinyins)
		{
			if (uniqueComponentsPinyin == null || possibleComponents.size() < uniqueComponentsPinyin.size())
				uniqueComponentsPinyin = possibleComponents;
		}
		
		if (uniqueComponentsPinyin == null) return new ArrayList<String>();
		else return uniqueComponentsPinyin;
	}
	
	/**
	 * Segments against the full syllable table, so bare and tone-numbered syllables both count as
	 * words: "ni3hao3" yields [[ni3, hao3]].
	 */
	public static ArrayList<ArrayList<String>> pinyinComponentsOfString(String stringToBreak, int searchThreshold)
	{
		return breakDownStringWithStrings(stringToBreak, allPinyins, searchThreshold);
	}
	
	/**
	 * True only when the last character is 1 to 5, the digits the numeric form uses for tones; a
	 * trailing 0, 6 or space gives false, and null input throws.
	 */
	public static boolean endsWithToneNumber(String pinyin)
	{
		return pinyin.matches(".*[1-5]"); 
	}
	
	/**
	 * Reads the tone from either form: a trailing digit wins; otherwise the first character found
	 * in TONED_VOWELS decides, and text with neither counts as tone 5.
	 */
	public static int getToneNumber(String pinyinWithDiacritics)
	{
		int toneNumber;
		
		if (endsWithToneNumber(pinyinWithDiacritics))
		{
			// Only the last character is parsed, so "hao3" gives 3.
			toneNumber = Integer.parseInt(pinyinWithDiacritics.substring(pinyinWithDiacritics.length() - 1));
		}
		else
		{
			int index = -1;
			
	        // The loop ends at the first toned vowel, so later marks in the same string are
	        // ignored.
	        for (int i = 0; i < pinyinWithDiacritics.length() && index == -1; i++) 
	            index = TONED_VOWELS.indexOf(pinyinWithDiacritics.charAt(i));
	        
	        // index / 6 is integer division giving the row 0 to 3: 'ǎ' at index 12 gives 12 / 6 +
	        // 1 = 3, and 'à' at index 18 gives 4.
	        if (index > -1)
	        	toneNumber = (int)Math.ceil(index / 6) + 1;
	        else
	        	toneNumber = 5;
		}
        
        return toneNumber;
	}
	
	/**
	 * Strips the tone from either form: a trailing digit is cut off, otherwise each tone-marked
	 * vowel is swapped for its bare form, with ü becoming "v". In the digit case any marks
	 * elsewhere in the text are left alone, so the two branches never mix.
	 */
	public static String getUntonedPinyin(String pinyin) 
	{
		String untonedPinyin;
		
		if (endsWithToneNumber(pinyin))
		{
			// Only one character goes, so "hao3" becomes "hao".
			untonedPinyin = pinyin.substring(0, pinyin.length() - 1);
		}
		else
		{
			untonedPinyin = pinyin;
			
	        // Replaces every occurrence of each of the 24 toned vowels, so "lǜ" becomes "lv" and
	        // "nǐ hǎo" becomes "ni hao"; a plain ü with no tone mark is not in the table and stays
	        // as it is.
	        for (int i = 0; i < TONED_VOWELS.length(); i++) 
	        {
	            char tone = TONED_VOWELS.charAt(i);
	            char vowel = UNTONED_VOWELS.charAt(i);
	            
	            untonedPinyin = untonedPinyin.replace(tone, vowel);
	        }		
		}
		
		return untonedPinyin;
	}
	
	/**
	 * Converts space-separated tone-marked pinyin to numeric form syllable by syllable, e.g. "nǐ
	 * hǎo" to "ni3 hao3"; a syllable without a mark gets tone 5, so "ma" becomes "ma5".
	 */
	public static String getNumericFromPinyin(String pinyin)
	{
		String[] allSyllables = pinyin.split(" ");
		StringBuilder numericPinyin = new StringBuilder("");
		
		for (String syllablePinyin: allSyllables)
			numericPinyin.append(getSingleNumericFromPinyin(syllablePinyin)).append(" ");
		
		// split drops trailing empty strings, so input made only of spaces yields no syllables and
		// takes the empty-result branch; otherwise the space added after the last syllable is cut
		// off.
		return allSyllables.length == 0 ? "" : numericPinyin.substring(0, numericPinyin.length() - 1);
	}

	/**
	 * Inverse of getNumericFromPinyin: "ni3 hao3" becomes "nǐ hǎo", and a syllable without a
	 * trailing digit is copied unchanged.
	 */
	public static String getPinyinFromNumeric(String numericPinyin)
	{
		String[] allSyllables = numericPinyin.split(" ");
		StringBuilder markedPinyin = new StringBuilder("");
		
		for (String syllablePinyin: allSyllables)
			markedPinyin.append(getSinglePinyinFromNumeric(syllablePinyin)).append(" ");

		return allSyllables.length == 0 ? "" : markedPinyin.substring(0, markedPinyin.length() - 1);
	}

	/**
	 * Maps each numeric syllable to its Zhuyin entry; a syllable missing from allPinyins,
	 * including any tone-marked one, contributes an empty string but keeps its separating space.
	 */
	public static String getZhuyinFromNumeric(String numericPinyin)
	{
		String[] allSyllables = numericPinyin.split(" ");
		StringBuilder markedPinyin = new StringBuilder("");
		
		for (String syllablePinyin: allSyllables)
			markedPinyin.append(getSingleZhuyinFromNumeric(syllablePinyin)).append(" ");

		// Same removal of the final space as the two converters above.
		return allSyllables.length == 0 ? "" : markedPinyin.substring(0, markedPinyin.length() - 1);
	}
		
	/**
	 * Composes the two tone helpers, so "hǎo" gives "hao" + 3 = "hao3", and an already numeric
	 * "hao3" comes back as itself.
	 */
	public static String getSingleNumericFromPinyin(String pinyin)
	{
		return getUntonedPinyin(pinyin) + getToneNumber(pinyin);
	}

	public static String getSingleZhuyinFromNumeric(String numericPinyin)
	{
		// allPinyins is not sorted, so it is searched in order
		int index = Arrays.asList(allPinyins).indexOf(numericPinyin);
		// The lookup is exact and case-sensitive, so "ni3" finds its entry while "Ni3" or "nǐ"
		// give the empty string; the text returned is the one at the same index in allZhuyins.
		return index > -1 ? allZhuyins[index] : "";
	}
	
	/**
	 * Places a tone mark on one vowel of a numeric syllable by the precedence coded below, so
	 * "hao3" gives "hǎo", "liu2" gives "liú" and "lv4" gives "lǜ". Tone 5 just drops the digit,
	 * and text without a trailing 1 to 5 is returned as given.
	 */
	public static String getSinglePinyinFromNumeric(String numericPinyin)
	{
        String vowels = TONED_VOWELS;

        if (!endsWithToneNumber(numericPinyin))
            return numericPinyin;

        // The digit is 1 to 5 because endsWithToneNumber has checked it, which keeps every charAt
        // index below within 0 to 23.
        int tone = Integer.parseInt(numericPinyin.substring(numericPinyin.length() - 1));
        // Since the text ends in a digit, getUntonedPinyin here only removes that digit.
        numericPinyin = getUntonedPinyin(numericPinyin);
        
        if (tone != 5) 
        {
            // Precedence is a, then e, then o in "ou", u in "iu", o in "io", then i, o, u, v;
            // (tone - 1) * 6 selects the tone row of TONED_VOWELS and the small number the vowel
            // column. Only the first matching rule runs, but replace changes every occurrence of
            // its vowel. Example: "gui4" has no a, e, ou, iu or io, so it marks i with charAt(2 +
            // 18) = 'ì', giving "guì".
            if (numericPinyin.contains("a"))
                numericPinyin = numericPinyin.replace("a", "" + vowels.charAt(0 + (tone - 1) * 6));
            else if (numericPinyin.contains("e"))
                numericPinyin = numericPinyin.replace("e", "" + vowels.charAt(1 + (tone - 1) * 6));
            else if (numericPinyin.contains("ou"))
                numericPinyin = numericPinyin.replace("ou", "" + vowels.charAt(3 + (tone - 1) * 6) + "u");
            else if (numericPinyin.contains("iu"))
                numericPinyin = numericPinyin.replace("iu", "i" + vowels.charAt(4 + (tone - 1) * 6));
            else if (numericPinyin.contains("io"))
                numericPinyin = numericPinyin.replace("io", "i" + vowels.charAt(3 + (tone - 1) * 6));
            else if (numericPinyin.contains("i"))
                numericPinyin = numericPinyin.replace("i", "" + vowels.charAt(2 + (tone - 1) * 6));
            else if (numericPinyin.contains("o"))
                numericPinyin = numericPinyin.replace("o", "" + vowels.charAt(3 + (tone - 1) * 6));
            else if (numericPinyin.contains("u"))
                numericPinyin = numericPinyin.replace("u", "" + vowels.charAt(4 + (tone - 1) * 6));
            else if (numericPinyin.contains("v"))
                numericPinyin = numericPinyin.replace("v", "" + vowels.charAt(5 + (tone - 1) * 6));
        } 
        
        return numericPinyin;
	}
	
	/**
	 * Returns the first entry of INITIALS that the syllable starts with: "zhong1" gives "zh",
	 * "wo3" gives "w", and "ai4" gives SOFT_INITIAL. The test is case-sensitive, so "Zhong" also
	 * falls through to SOFT_INITIAL.
	 */
	public static String getInitialForPinyin(String pinyin)
	{
		for (String initial: INITIALS)
		{
			if (pinyin.startsWith(initial))
				return initial;
		}
		
		return SOFT_INITIAL;
	}
	
	/**
	 * Gives one tone per character by walking the original Chinese against the lists from
	 * parseChineseAndPinyinIntoMatchingArrays; with includeZeroTonesForNonChineseCharacters,
	 * characters that are not the next expected ideograph get 0. Example: "你，好" with "ni3 hao3"
	 * gives [3, 0, 3] with the flag and [3, 3] without. Returns null when either input is null or
	 * the character and syllable counts differ or are zero.
	 */
	public static int[] parseChineseAndPinyinIntoToneArray(String chinese, 
															String pinyin, boolean includeZeroTonesForNonChineseCharacters)
	{
		int[] tones = null;
		
		if (chinese == null || pinyin == null) return tones;
		
		List<String> chineseWords = new ArrayList<String>();
		List<String> pinyinWords = new ArrayList<String>();
		
		// The call fills both lists; its success alone says nothing about alignment, so the sizes
		// are compared next.
		if (parseChineseAndPinyinIntoMatchingArrays(chinese, pinyin, chineseWords, pinyinWords))
		{
			int totalPinyinWords = pinyinWords.size();
			
			if (chineseWords.size() == totalPinyinWords && totalPinyinWords > 0)
			{
				int chineseLength = chinese.length();
				
				List<Integer> allTones = new ArrayList<Integer>();
				int totalTones = 0;

				int currentPinyinWord = 0;
				
				// Walks the unsanitised text, so with the flag set the result has one entry per
				// character of the input, up to the last matched ideograph.
				for (int i = 0; i < chineseLength; i++)
				{
					String nextCharacter = chinese.substring(i, i+1);
					
					// Only the next expected ideograph is compared, so ideographs are matched
					// strictly in order and a repeated character is consumed once per occurrence.
					if (nextCharacter.equals(chineseWords.get(currentPinyinWord)))
					{
						allTones.add(getToneNumber(pinyinWords.get(currentPinyinWord)));
						totalTones++;
						
						// Stops once the last syllable is used, so characters after the final
						// ideograph get no zero entry even with the flag: "你好！" gives [3, 3].
						if (++currentPinyinWord > totalPinyinWords - 1) break;
					}
					else if (includeZeroTonesForNonChineseCharacters)
					{
						// Anything before or between matched ideographs, including characters that
						// sanitise removed, takes a 0 here when the flag is set.
						allTones.add(0);
						totalTones++;
					}
				}
				
				// Copies into a primitive array sized by the count actually collected.
				tones = new int[totalTones];
				
				for (int i = 0; i < totalTones; i++)
					tones[i] = allTones.get(i);
			}
		}
		
		return tones;
	}
	
	/**
	 * Fills ChineseArray with one ideograph per entry and PinyinArray with one syllable per entry,
	 * appending to whatever the lists already hold. Both inputs are sanitised, Latin runs in the
	 * Chinese are removed from both sides, and erhua endings are split off so a final "r" lines up
	 * with its own character: "花儿" with "huar1" gives [花, 儿] and [hua1, er].
	 */
	public static boolean parseChineseAndPinyinIntoMatchingArrays(String Chinese, String Pinyin, 
														List<String> ChineseArray, List<String> PinyinArray)
	{
		// sanitise drops punctuation and lower-cases both sides; in the pinyin it keeps
		// tone-marked letters and digits.
		String ChinesePure = sanitise(Chinese, false);
		String PinyinPure = sanitise(Pinyin, false);
		
		StringBuffer ChinesePureBuffer  = new StringBuffer();
		
		// Matches runs of anything other than spaces and CJK ideographs. After sanitise these runs
		// are letters, digits and underscores.
		Pattern nonChineseRegex = Pattern.compile( "[^ \u3400-\u4DBF\u4E00-\u9FAF]+" );
        Matcher nonChineseMatcher = nonChineseRegex.matcher( ChinesePure );
		
        // Each Latin run is cut from the Chinese and its first textual occurrence from the pinyin,
        // so "A计划" with "A ji4 hua4" leaves "计划" and " ji4 hua4" and the counts still match.
        // replaceFirst reads the run as a regex, which is literal here because it holds only word
        // characters.
        while ( nonChineseMatcher.find() )
        {
        	String match = nonChineseMatcher.group();
        
            nonChineseMatcher.appendReplacement( ChinesePureBuffer, "");
            PinyinPure = PinyinPure.replaceFirst(match, "");
        } 
        
        nonChineseMatcher.appendTail(ChinesePureBuffer);
		
		ChinesePure = ChinesePureBuffer.toString();
		
		// With spaces gone, each remaining char is one ideograph.
		ChinesePure = ChinesePure.replace(" ", "");
		// Wrapping in pipes and turning each whitespace run into one pipe puts a pipe on both
		// sides of every syllable, which the exact "|er|" tests and the "r|" endings below rely
		// on: "hua1 er" becomes "|hua1|er|".
		PinyinPure = "|" + PinyinPure.replaceAll("\\s+", "|") + "|";
		
		// Standalone er syllables in numeric and tone-marked form, whose own final "r" must not be
		// read as an erhua ending.
		String[] exceptions = new String[] {"er", "er1", "er2", "er3", "er4", "er5", "\u0113r", "\u00e9r", "\u011br", "\u00e8r"};
		
		for (String w: exceptions)
		{
			// Swapping the closing pipe for ">" hides the syllable from the "r|" patterns below,
			// so "|er4|" stays whole instead of becoming "|e4|er|".
			PinyinPure = PinyinPure.replace("|" + w + "|", "|" + w + ">");
		}

		for (int i = 0; i < 6; i++)
		{
			String nonCaseRemoved; 
			
			if (i == 0)
				nonCaseRemoved = "r|";
			else
				nonCaseRemoved = "r" + i + "|";
			
			// Splits an erhua ending off its syllable as a separate "er" word, so "|huar4|"
			// becomes "|hua4|er|". This lets it line up with the separate character that carries
			// the er sound. The loop covers a bare "r" ending (i == 0) and the endings "r1" to
			// "r5".
			PinyinPure = PinyinPure.replace(nonCaseRemoved, i == 0 ? "|er|" : (i + "|er|"));
		}
		
		// Puts back the pipes hidden at the exceptions and strips leading pipes, so the split
		// below does not begin with an empty piece.
		PinyinPure = PinyinPure.replace(">", "|").replaceAll("^[|]+", "");
		
        // After the removals above only spaces and the two BMP ideograph ranges were left, and the
        // spaces are gone, so each char is a whole ideograph.
        for (char w: ChinesePure.toCharArray())
			ChineseArray.add(w + "");

        // Empty pieces from adjacent pipes are skipped; split already drops trailing ones.
        for (String w: PinyinPure.split("\\|"))
		{
        	if (w.length() > 0)
        		PinyinArray.add(w);
		}
        
		// Returns true on every path; parseChineseAndPinyinIntoToneArray compares the list sizes
		// to decide whether the two sides matched.
		return true;
	}
	
	/**
	 * Reads the whole stream as UTF-8 text line by line. Line endings come out as "\n" and one is
	 * added after the last line even if the source had none, so "a\r\nb" becomes "a\nb\n"; an
	 * empty stream gives "".
	 */
	public static String readFromStream(InputStream inputStream)
	{
	    StringBuilder sb = new StringBuilder();
	    Scanner sc = new Scanner(inputStream, "UTF-8");
	    
		try
		{
			while (sc.hasNextLine())
			{
			    sb.append(sc.nextLine() + "\n");
			}
		}
		finally 
		{
		    // Closing the Scanner also closes the stream it wraps, so the caller cannot read from
		    // that stream afterwards.
		    sc.close();
		}		
		
		return sb.toString();
	}
	
	/**
	 * Same line-by-line UTF-8 read as readFromStream, applied to a file; a missing or unreadable
	 * file throws FileNotFoundException from the Scanner constructor, before the try, so there is
	 * nothing to close.
	 */
	private static String readFromFileObject(File fileObject) throws FileNotFoundException
	{
	    StringBuilder sb = new StringBuilder();
	    
	    Scanner sc = new Scanner(fileObject, "UTF-8");
	    
		try
		{
			while (sc.hasNextLine())
			{
			    sb.append(sc.nextLine() + "\n");
			}
		}
		finally 
		{
		    sc.close();
		}		
		
		return sb.toString();
	}
	
	/**
	 * Takes a file URI rather than a plain path; a malformed string throws URISyntaxException, and
	 * the File(URI) constructor throws IllegalArgumentException for a relative URI or any scheme
	 * other than file.
	 */
	public static String readFromURL(String urlPath) throws URISyntaxException, FileNotFoundException 
	{
		File file = new File(new URI(urlPath));
		return readFromFileObject(file);
	}
	
	/**
	 * A relative path resolves against the process working directory, as File does.
	 */
	public static String readFromFile(String path) throws FileNotFoundException
	{
		File file = new File(path);
		return readFromFileObject(file);
	}
	
	/**
	 * Reads the text as base-92 digits, most significant first, each byte minus 35 being one
	 * digit: "$+" gives 1 * 92 + 8 = 100. Four digits reach at most 92^4 - 1 = 71639295 and always
	 * fit in an int; longer strings can exceed it. Characters outside codes 35 to 126 give digits
	 * outside 0 to 91 without any error.
	 */
	public static int intFromEncodedString(String encodedString) 
	{
		int value = 0;
		// getBytes uses the platform default charset; the digit characters are all ASCII, which
		// common charsets encode as single identical bytes.
		byte[] bytes = encodedString.getBytes();
		
		for (int i = 0; i < bytes.length; i++ )
			value = (value * BASE_LENGTH) + (bytes[i] - BASE_MINIMUM);
		
		return value;
	}
	
	/**
	 * Caps number at the largest value paddedSize digits can hold before encoding, so 10000 with
	 * paddedSize 2 becomes 8463 and encodes as "~~". No leading digits are added, so a small
	 * number can come out shorter than paddedSize: 5 gives "(".
	 */
	public static String encodedStringFromInt(int number, int paddedSize)
	{
		// For paddedSize 5 or more the power exceeds the int range and the cast clamps it to
		// Integer.MAX_VALUE, so the cap becomes Integer.MAX_VALUE - 1.
		return encodedStringFromInt(Math.min(number, ((int)Math.pow(BASE_LENGTH, paddedSize)) - 1));
	}
	
	/**
	 * Repeatedly takes number % 92 as the next lowest digit and prepends its character: 100 gives
	 * digit 8 ('+') then 1 ('$'), so "$+". The do-while writes at least one digit, so 0 encodes as
	 * "#".
	 */
	public static String encodedStringFromInt(int number)
	{
		String encodedString = "";
		
		do
		{
			// Prepending keeps the most significant digit first, the order in which
			// intFromEncodedString reads them.
			encodedString = (char)((number % BASE_LENGTH) + BASE_MINIMUM) + encodedString;
			number /= BASE_LENGTH;
		}
		while (number != 0);
		
		return encodedString;
	}
}
