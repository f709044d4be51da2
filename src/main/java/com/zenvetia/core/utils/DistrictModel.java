/*
 * Holds a fixed table of provinces with numeric ids and, per province id, a table of cities with
 * their own ids, and finds a province id from a name. Province rows live in provinces, and city
 * rows live in the cities map keyed by province id. The static block fills cities, then splits
 * provinces into the parallel arrays provinceNames and ids, which getProvinceIdByName searches.
 * Java runs all static initializers before any static method of the class is used, so those arrays
 * are filled before any lookup runs.
 */
package com.zenvetia.core.utils;

import java.util.HashMap;

/**
 * Every member is static, so the class is used only as a shared lookup table and its data is never
 * tied to an instance.
 */
public class DistrictModel {

	// Province entries: {name, id}
	public static Object[][] provinces = {
			{"上海市",1},{"云南省",2},{"内蒙古自治区",3},{"北京市",4},{"吉林省",6},{"四川省",7},{"天津市",8},{"宁夏回族自治区",9},
			{"安徽省",10},{"山东省",11},{"山西省",12},{"广东省",13},{"广西壮族自治区",14},{"新疆维吾尔自治区",15},{"江苏省",16},{"江西省",17},
			{"河北省",18},{"河南省",19},{"浙江省",20},{"海南省",21},{"湖北省",22},{"湖南省",23},{"甘肃省",25},{"福建省",26},{"西藏自治区",27},
			{"贵州省",28},{"辽宁省",29},{"重庆市",30},{"陕西省",31},{"青海省",32},{"黑龙江省",34},
	};
	/**
	 * Filled at the end of the static block from column 0 of provinces in the same order, so
	 * provinceNames[i] and ids[i] always describe the same row.
	 */
	public static String[] provinceNames;
	/**
	 * Taken from column 1 of provinces; the ids run from 1 to 34 with 5, 24 and 33 absent, so an
	 * id cannot serve as an index into these arrays.
	 */
	public static int[] ids;

	/**
	 * Returns the id of the first province whose name contains the given text, or -1 for null or
	 * no match; for example 广东 is found inside 广东省 at index 11, which returns 13.
	 */
	public static int getProvinceIdByName(String name){
		// Checked first because String.contains throws NullPointerException when given null.
		if(name == null){
			return -1;
		}
		// Linear scan in the order of provinces, so when the text occurs in more than one name the
		// earliest row wins.
		for (int i=0;i<provinceNames.length;i++){
			if (provinceNames[i].contains(name)){
				return ids[i];
			}
		}
		return -1;
	}

	// City entries per province id: {name, id}
	public static HashMap<Integer,Object[][]> cities = new HashMap<>();
	static {

		// Each province id in provinces gets exactly one put in this block, so get on any other
		// key, such as 5, returns null. City ids form a numbering separate from province ids: 上海
		// has province id 1 and city id 1, but 北京 has province id 4 and city id 2.
		cities.put(1,new Object[][]{
				{"上海",1},
		});

		cities.put(2,new Object[][]{
				{"昆明",248},
                {"曲靖",250},
                {"楚雄",251},
                {"玉溪",252},
                {"文山",254},
                {"昭通",256},
                {"大理",258},
                {"保山",259},
                {"临沧",264},
				{"西双版纳傣族自治州",457},
				{"德宏傣族景颇族自治州",458},
				{"迪庆藏族自治州",459},
                {"丽江",480},
                {"普洱",482},
		});

		cities.put(3,new Object[][]{
				{"呼和浩特",26},
				{"包头",27},
				{"乌海",28},
				{"赤峰",33},
				{"通辽",34},
				{"乌兰察布",348},
				{"锡林郭勒盟",349},
				{"鄂尔多斯",413},
				{"呼伦贝尔",414},
				{"巴彦淖尔",415},
		});

		// Like keys 1, 8 and 30, this entry holds a single row, so a caller listing cities for it
		// gets a one-element array.
		cities.put(4,new Object[][]{
				{"北京",2}
		});

		// Key 6 follows 4 because no province uses id 5.
		cities.put(6,new Object[][]{
				{"长春",52},
                {"吉林",53},
                {"四平",54},
                {"辽源",55},
                {"白城",57},
                {"通化",59},
				{"松原",339},
				{"延边朝鲜族自治州",352},
                {"白山",417},
		});

		cities.put(7,new Object[][]{
				{"成都",221},
                {"雅安",223},
                {"自贡",225},
                {"南充",226},
                {"泸州",227},
                {"德阳",228},
                {"绵阳",229},
                {"遂宁",230},
                {"内江",231},
                {"乐山",232},
                {"宜宾",233},
                {"广元",234},
                {"攀枝花",237},
				{"阿坝藏族羌族自治州",371},
				{"甘孜藏族自治州",372},
				{"凉山彝族自治州",373},
				{"广安",438},
				{"达州",439},
				{"巴中",440},
				{"眉山",441},
				{"资阳",442},
		});

		cities.put(8,new Object[][]{
				{"天津",3}
		});

		cities.put(9,new Object[][]{
				{"银川",306},
                {"石嘴山",307},
                {"吴忠",308},
                {"固原",309},
				{"中卫",449},
		});


		cities.put(10,new Object[][]{
				{"合肥",95},
                {"芜湖",96},
                {"蚌埠",97},
                {"淮南",98},
                {"马鞍山",99},
                {"淮北",100},
                {"铜陵",101},
                {"安庆",102},
                {"黄山",103},
                {"阜阳",104},
                {"宿州",105},
                {"滁州",106},
                {"六安",107},
                {"亳州",418},
                {"宣城",419},
                {"池州",420},
		});

		cities.put(11,new Object[][]{
				{"济南",131},
                {"青岛",132},
                {"淄博",133},
                {"枣庄",134},
                {"东营",135},
                {"烟台",136},
                {"潍坊",137},
                {"济宁",138},
                {"泰安",139},
                {"威海",140},
                {"日照",141},
                {"滨州",142},
                {"德州",143},
                {"聊城",144},
                {"临沂",145},
                {"菏泽",146},
				{"莱芜",422},
		});

		cities.put(12,new Object[][]{
				{"太原",15},
                {"大同",16},
                {"阳泉",17},
                {"晋城",18},
                {"朔州",19},
                {"忻州",20},
                {"临汾",23},
                {"运城",24},
                {"长治",25},
                {"晋中",332},
				{"吕梁",412},
		});

		// A trailing comma or blank line inside an array initializer, as after 云浮 here, is allowed
		// in Java and adds no row.
		cities.put(13,new Object[][]{
				{"广州",191},
                {"深圳",192},
                {"汕尾",193},
                {"惠州",194},
                {"河源",195},
                {"佛山",196},
                {"清远",197},
                {"东莞",198},
                {"珠海",199},
                {"江门",200},
                {"肇庆",201},
                {"中山",202},
                {"湛江",203},
                {"茂名",204},
                {"韶关",205},
                {"汕头",206},
                {"梅州",207},
                {"阳江",208},
				{"揭阳",333},
				{"潮州",431},
				{"云浮",432},

		});

		cities.put(14,new Object[][]{
				{"南宁",209},
                {"梧州",210},
                {"玉林",211},
                {"桂林",212},
                {"百色",213},
                {"河池",214},
                {"钦州",215},
                {"柳州",216},
                {"北海",217},
				{"防城港",433},
				{"贵港",434},
				{"崇左",435},
				{"来宾",436},
				{"贺州",437},
		});

		cities.put(15,new Object[][]{
				{"乌鲁木齐",310},
				{"克拉玛依",311},
				{"吐鲁番",312},
				{"哈密",313},
				{"塔城地区",344},
				{"阿勒泰地区",345},
				{"石河子",346},
				{"昌吉回族自治州",468},
				{"博尔塔拉蒙古自治州",469},
				{"巴音郭楞蒙古自治州",470},
				{"阿克苏地区",471},
				{"克孜勒苏柯尔克孜自治州",472},
				{"喀什地区",473},
				{"和田地区",474},
				{"伊犁哈萨克自治州",475},
				{"五家渠",477},
		});

		cities.put(16,new Object[][]{
				{"南京",73},
                {"无锡",74},
                {"徐州",75},
                {"常州",76},
                {"苏州",77},
                {"南通",78},
                {"连云港",79},
                {"盐城",81},
                {"扬州",82},
                {"镇江",83},
				{"宿迁",329},
				{"泰州",330},
				{"淮安",331},
		});

		cities.put(17,new Object[][]{
				{"南昌",120},
                {"景德镇",121},
                {"赣州",122},
                {"萍乡",123},
                {"九江",124},
                {"新余",125},
                {"鹰潭",126},
                {"宜春",127},
                {"上饶",128},
                {"吉安",129},
				{"抚州",421},
		});

		cities.put(18,new Object[][]{
                {"石家庄",4},
                {"唐山",5},
                {"秦皇岛",6},
                {"张家口",7},
                {"承德",8},
                {"廊坊",9},
                {"邯郸",10},
                {"邢台",11},
                {"保定",12},
                {"沧州",13},
                {"衡水",14},
		});

		cities.put(19,new Object[][]{
				{"郑州",147},
                {"开封",148},
                {"洛阳",149},
                {"平顶山",150},
                {"安阳",151},
                {"鹤壁",152},
                {"新乡",153},
                {"焦作",154},
                {"濮阳",155},
                {"许昌",156},
                {"漯河",157},
                {"三门峡",158},
                {"商丘",159},
                {"周口",160},
                {"驻马店",161},
                {"南阳",162},
                {"信阳",163},
		});

		cities.put(20,new Object[][]{
				{"杭州",84},
                {"宁波",85},
                {"温州",86},
                {"嘉兴",87},
                {"湖州",88},
                {"绍兴",89},
                {"金华",90},
                {"衢州",91},
                {"舟山",92},
                {"丽水",93},
				{"台州",334},
		});

		cities.put(21,new Object[][]{
				{"海口",218},
                {"三亚",219},
				{"儋州",356},
				{"文昌",360},
				{"三沙",451},
		});

		cities.put(22, new Object[][]{
				{"武汉",164},
                {"黄石",165},
                {"十堰",166},
                {"宜昌",168},
                {"鄂州",170},
                {"荆门",171},
                {"孝感",173},
                {"咸宁",174},
                {"恩施",176},
				{"襄阳",335},
				{"荆州",424},
				{"黄冈",425},
				{"随州",426},
				{"神农架林区",478},
		});

		cities.put(23,new Object[][]{
				{"长沙",177},
                {"衡阳",178},
                {"邵阳",179},
                {"郴州",180},
                {"永州",181},
                {"怀化",183},
                {"株洲",185},
                {"湘潭",186},
                {"岳阳",187},
                {"常德",188},
                {"益阳",189},
                {"娄底",190},
				{"湘西土家族苗族自治州",354},
				{"张家界",430},
		});

		// Key 25 follows 23 because no province uses id 24.
		cities.put(25, new Object[][]{
				{"兰州",284},
                {"白银",285},
                {"金昌",286},
                {"天水",287},
                {"张掖",288},
                {"武威",289},
                {"定西",290},
                {"平凉",292},
                {"临夏",294},
                {"嘉峪关",296},
                {"酒泉",297},
				{"甘南藏族自治州",377},
				{"庆阳",448},
				{"陇南",481},
		});

		cities.put(26,new Object[][]{
				{"福州",111},
                {"厦门",112},
                {"莆田",113},
                {"三明",114},
                {"泉州",115},
                {"漳州",116},
                {"南平",117},
                {"宁德",118},
                {"龙岩",119},
		});
		cities.put(27,new Object[][]{
				{"拉萨",265},
                {"昌都",266},
                {"日喀则",268},
                {"那曲",269},
                {"林芝",271},
				{"山南",450},
		});

		cities.put(28,new Object[][]{
				{"贵阳",239},
                {"六盘水",240},
                {"铜仁",241},
                {"安顺",242},
                {"毕节",246},
                {"遵义",247},
				{"黔西南布依族苗族自治州",374},
				{"黔东南苗族侗族自治州",375},
				{"黔南布依族苗族自治州",376},
		});

		cities.put(29,new Object[][]{
				{"沈阳",38},
                {"大连",39},
                {"鞍山",40},
                {"抚顺",41},
                {"本溪",42},
                {"锦州",43},
                {"营口",44},
                {"阜新",45},
                {"盘锦",46},
                {"铁岭",47},
                {"朝阳",48},
                {"丹东",50},
                {"辽阳",51},
				{"葫芦岛",416},
		});

		cities.put(30,new Object[][]{
				{"重庆",220},
		});

		cities.put(31,new Object[][]{
				{"西安",274},
                {"铜川",275},
                {"宝鸡",276},
                {"咸阳",277},
                {"渭南",278},
                {"汉中",279},
                {"安康",280},
                {"延安",282},
                {"榆林",283},
				{"商洛",447},
		});

		cities.put(32,new Object[][]{
				{"西宁",298},
				{"玉树",304},
				{"海东",460},
				{"海西蒙古族藏族自治州",465},
		});

		// Key 34 follows 32 because no province uses id 33, and it is the last put before the
		// arrays are built.
		cities.put(34,new Object[][]{
				{"哈尔滨",60},
				{"鸡西",61},
				{"鹤岗",62},
				{"双鸭山",63},
				{"伊春",64},
				{"佳木斯",65},
				{"七台河",66},
				{"牡丹江",67},
				{"绥化",68},
				{"齐齐哈尔",69},
				{"大庆",70},
				{"黑河",71},
				{"大兴安岭地区",353},
		});

		// Both arrays are sized from provinces, 31 rows, so their lengths always match and the
		// lookup loop can index them together.
		provinceNames = new String[provinces.length];
		ids = new int[provinces.length];
		for(int i = 0;i < provinces.length;i++){
			Object[] array = provinces[i];
			// The casts expect each row to be {String, Integer}; a row of any other shape would
			// throw ClassCastException while the class initializes.
			String provinceName = (String) array[0];
			// The Integer is unboxed to int, so a null in column 1 would throw
			// NullPointerException here.
			int id = (Integer) array[1];
			provinceNames[i] = provinceName;
			ids[i] = id;
		}
	}
}
