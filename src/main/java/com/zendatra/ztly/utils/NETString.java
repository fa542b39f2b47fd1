/*
 * Holds the server endpoint URLs as static strings, each built by appending a fixed path to BASE.
 * BASE comes from the ztly.base system property when it is set, and otherwise from the built-in
 * default host.
 */
package com.zendatra.ztly.utils;

public class NETString {
	/**
	 * Every field below is concatenated once when the class initializes, so reassigning BASE later
	 * leaves all the endpoint strings unchanged.
	 */
	public static String BASE = System.getProperty("ztly.base", "https://www.travel-api.example");
	/**
	 * BASE is declared first, so this and each later initializer see its resolved value rather
	 * than null.
	 */
	public static String INDEX= BASE+"/index.php/Tuan/tuan/act/tindex";
	public static String TYPE= BASE+"/index.php/Tuan/tuan/act/tcla";
	public static String FEEDBACK= BASE+"/index.php/Register/register/act/fankui";
	public static String PRODUCTLIST= BASE+"/index.php/Tuan/tuan/act/tlist";
	public static String LOGIN= BASE+"/index.php/Register/register/act/login";
	public static String CHECKCODE= BASE+"/index.php/Register/register/act/register";
	public static String PRODUCTINFO= BASE+"/index.php/Tuan/tuan/act/tsinger";
	public static String GETADDR = BASE+"/index.php/Register/register/act/memaddr";
	public static String FINDCITY= BASE+"/index.php/Register/register/act/cityfind";
	public static String SUBMITADDR= BASE+"/index.php/Register/register/act/memaddrpost";
	public static String REGISTER= BASE+"/index.php/Register/register/act/registerpost";
	public static String ADDGWC= BASE+"/index.php/Tuan/tuan/act/gwc";
	public static String GWCLIST= BASE+"/index.php/Tuan/tuan/act/gwclist";
	public static String REPWD= BASE+"/index.php/Register/register/act/forgetpwdpost";
	public static String ADDSHOUCHANG= BASE+"/index.php/Tuan/tuan/act/scang";
	public static String FORGETPWDCODE= BASE+"/index.php/Register/register/act/forgetpwd";
	public static String FINDWORD= BASE+"/index.php/Tuan/tuan/act/rlists";
	public static String CHOOSEADDR= BASE+"/index.php/Tuan/tuan/act/tcitys";
	public static String ORDERLIST= BASE+"/index.php/Tuan/tuan/act/myorder";
	public static String BUYNOW= BASE+"/index.php/Tuan/tuan/act/jiyuding";
	/**
	 * Unlike the other entries this is a directory rather than an index.php action, and its
	 * trailing slash lets a file name be appended directly.
	 */
	public static String UPLOADS= BASE+"/public/uploads/";
	public static String ORDERINFO= BASE+"/index.php/Tuan/tuan/act/orderinfo";
	public static String YUDING= BASE+"/index.php/Tuan/tuan/act/yuding";
	public static String ORDEREDIT= BASE+"/index.php/Tuan/tuan/act/orderedit";
	public static String ORDEREDITADDRESS= BASE+"/index.php/Tuan/tuan/act/orderaddr";
	public static String PAYOK= BASE+"/index.php/Tuan/tuan/act/payok";
}
