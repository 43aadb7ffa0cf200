/*
 * Works out which data binding class to build for an inflated layout, and answers the reverse and
 * naming lookups the data binding library asks of a mapper. A layout resource id is first turned
 * into a dense internal id from 1 to 130 through a static SparseIntArray. That id picks one of
 * three creation methods, each covering up to 50 ids, where a switch checks the root view's tag
 * string and calls the matching binding constructor. getLayoutId runs the other way, from tag
 * string to resource id, through a HashMap built on first use. convertBrIdToString turns a binding
 * variable id into its name.
 */
package cn.teldatro.youxuanapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.databinding.AboutBindingImpl;
import cn.teldatro.youxuanapp.databinding.AddressEditBinding;
import cn.teldatro.youxuanapp.databinding.EmptyStateBindingImpl;
import cn.teldatro.youxuanapp.databinding.CouponBindingImpl;
import cn.teldatro.youxuanapp.databinding.OnSaleBindingImpl;
import cn.teldatro.youxuanapp.databinding.SearchTabBindingImpl;
import cn.teldatro.youxuanapp.databinding.PriceFilterBindingImpl;
import cn.teldatro.youxuanapp.databinding.LeaveTimeBindingImpl;
import cn.teldatro.youxuanapp.databinding.BrandPageItemBindingImpl;
import cn.teldatro.youxuanapp.databinding.MessageItemBinding2;
import cn.teldatro.youxuanapp.databinding.PopularItemBinding2;
import cn.teldatro.youxuanapp.databinding.ServiceRecordImagesBinding;
import cn.teldatro.youxuanapp.databinding.SimpleListBinding;
import cn.teldatro.youxuanapp.databinding.SearchBinding;
import cn.teldatro.youxuanapp.databinding.ContentListBinding;
import cn.teldatro.youxuanapp.databinding.ShopInfoBinding2;
import cn.teldatro.youxuanapp.databinding.TimeTitleBinding2;
import cn.teldatro.youxuanapp.databinding.ProductSpecBinding;
import cn.teldatro.youxuanapp.databinding.CouponItemBinding;
import cn.teldatro.youxuanapp.databinding.PosterBrandBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordItemBinding;
import cn.teldatro.youxuanapp.databinding.LoginFormBinding;
import cn.teldatro.youxuanapp.databinding.OrderDetailBinding;
import cn.teldatro.youxuanapp.databinding.AddressListBinding;
import cn.teldatro.youxuanapp.databinding.HomeTopBinding;
import cn.teldatro.youxuanapp.databinding.LayoutTwoBinding;
import cn.teldatro.youxuanapp.databinding.TitleBinding;
import cn.teldatro.youxuanapp.databinding.HhTitleBinding;
import cn.teldatro.youxuanapp.databinding.CouponItemBinding2;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding3;
import cn.teldatro.youxuanapp.databinding.MineTabBinding;
import cn.teldatro.youxuanapp.databinding.RecyclerItemBinding;
import cn.teldatro.youxuanapp.databinding.SearchTabBinding2;
import cn.teldatro.youxuanapp.databinding.SettingActivityBinding;
import cn.teldatro.youxuanapp.databinding.HomeActivityBinding;
import cn.teldatro.youxuanapp.databinding.LuBanLiveBinding2;
import cn.teldatro.youxuanapp.databinding.EquityCenterItemBinding;
import cn.teldatro.youxuanapp.databinding.BannerBinding;
import cn.teldatro.youxuanapp.databinding.ViewPagerBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding5;
import cn.teldatro.youxuanapp.databinding.AfterSaleDetailBindingImpl;
import cn.teldatro.youxuanapp.databinding.MainNavBinding;
import cn.teldatro.youxuanapp.databinding.PhotoOrderBinding;
import cn.teldatro.youxuanapp.databinding.AddressListBinding2;
import cn.teldatro.youxuanapp.databinding.HomeListBinding;
import cn.teldatro.youxuanapp.databinding.ItemAfterSaleBinding2;
import cn.teldatro.youxuanapp.databinding.ItemEquityCenterHistoryBinding;
import cn.teldatro.youxuanapp.databinding.GoodsDialogBindingImpl;
import cn.teldatro.youxuanapp.databinding.ConditionBlackBindingImpl;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBindingImpl;
import cn.teldatro.youxuanapp.databinding.CategoryBindingImpl;
import cn.teldatro.youxuanapp.databinding.WebDetailBinding;
import cn.teldatro.youxuanapp.databinding.RecyclerPageBinding;
import cn.teldatro.youxuanapp.databinding.OnSaleBinding2;
import cn.teldatro.youxuanapp.databinding.ShopHomeBinding;
import cn.teldatro.youxuanapp.databinding.AfterSalesImageBinding;
import cn.teldatro.youxuanapp.databinding.CouponItemBinding3;
import cn.teldatro.youxuanapp.databinding.GoodsDetailInfoBinding;
import cn.teldatro.youxuanapp.databinding.GoodsItemBinding;
import cn.teldatro.youxuanapp.databinding.ImageUrlBinding2;
import cn.teldatro.youxuanapp.databinding.OnSaleIntroBinding2;
import cn.teldatro.youxuanapp.databinding.MessageBinding;
import cn.teldatro.youxuanapp.databinding.CouponBinding3;
import cn.teldatro.youxuanapp.databinding.GoodsListBinding;
import cn.teldatro.youxuanapp.databinding.HomeBinding2;
import cn.teldatro.youxuanapp.databinding.AfterSalesImageBinding3;
import cn.teldatro.youxuanapp.databinding.GoodsDetailActionBinding2;
import cn.teldatro.youxuanapp.databinding.GoodsDetailTitleBinding2;
import cn.teldatro.youxuanapp.databinding.CategoryBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBindingImpl2;
import cn.teldatro.youxuanapp.databinding.OrderShopNameBindingImpl;
import cn.teldatro.youxuanapp.databinding.OrderBottomBarBindingImpl;
import cn.teldatro.youxuanapp.databinding.DiscountListBindingImpl;
import cn.teldatro.youxuanapp.databinding.SlidingTabBinding2;
import cn.teldatro.youxuanapp.databinding.MagicIndicatorBinding2;
import cn.teldatro.youxuanapp.databinding.MineFragmentBinding2;
import cn.teldatro.youxuanapp.databinding.AdjustNiceTextBinding;
import cn.teldatro.youxuanapp.databinding.GoodsDetailRemindBinding2;
import cn.teldatro.youxuanapp.databinding.GoodsDetailActionBinding3;
import cn.teldatro.youxuanapp.databinding.ServiceRecordCorrectBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding9;
import cn.teldatro.youxuanapp.databinding.AddressDetailBinding;
import cn.teldatro.youxuanapp.databinding.ActivityActiveBindingImpl;
import cn.teldatro.youxuanapp.databinding.OrderGoodsInfoBinding;
import cn.teldatro.youxuanapp.databinding.VideoBinding;
import cn.teldatro.youxuanapp.databinding.MineBinding;
import cn.teldatro.youxuanapp.databinding.BrandItemBinding;
import cn.teldatro.youxuanapp.databinding.GoodsCardBinding;
import cn.teldatro.youxuanapp.databinding.RemindBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordItemBinding4;
import cn.teldatro.youxuanapp.databinding.SingleTextBinding;
import cn.teldatro.youxuanapp.databinding.GoodsSpecBinding;
import cn.teldatro.youxuanapp.databinding.GoodsDetailBottomBinding;
import cn.teldatro.youxuanapp.databinding.OrderGoodsItemBinding;
import cn.teldatro.youxuanapp.databinding.WebViewBinding3;
import cn.teldatro.youxuanapp.databinding.RecyclerRefreshBinding2;
import cn.teldatro.youxuanapp.databinding.ImageCardBinding;
import cn.teldatro.youxuanapp.databinding.PreviewLayoutBinding;
import cn.teldatro.youxuanapp.databinding.GoodsDetailItemBinding;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding11;
import cn.teldatro.youxuanapp.databinding.TimeTitleBinding4;
import cn.teldatro.youxuanapp.databinding.ButtonEditBinding;
import cn.teldatro.youxuanapp.databinding.OnSaleBinding3;
import cn.teldatro.youxuanapp.databinding.TraceBinding;
import cn.teldatro.youxuanapp.databinding.FeedbackBinding;
import cn.teldatro.youxuanapp.databinding.RecyclerRefreshBinding3;
import cn.teldatro.youxuanapp.databinding.SaleIntroBindingImpl;
import cn.teldatro.youxuanapp.databinding.IndicatorBindingImpl;
import cn.teldatro.youxuanapp.databinding.GoodsDetailWebBindingImpl;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBindingImpl3;
import cn.teldatro.youxuanapp.databinding.SearchBarBindingImpl;
import cn.teldatro.youxuanapp.databinding.EquityListBindingImpl;
import cn.teldatro.youxuanapp.databinding.OnSaleBinding5;
import cn.teldatro.youxuanapp.databinding.ZxingBinding;
import cn.teldatro.youxuanapp.databinding.PriceSortBinding;
import cn.teldatro.youxuanapp.databinding.FeedbackBinding2;
import cn.teldatro.youxuanapp.databinding.CategoryItemBinding;
import cn.teldatro.youxuanapp.databinding.PopularPriceBinding;
import cn.teldatro.youxuanapp.databinding.CouponNoDataBinding2;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding14;
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding15;
import cn.teldatro.youxuanapp.databinding.FullDiscountBinding;
import cn.teldatro.youxuanapp.databinding.OnSaleBinding6;
import cn.teldatro.youxuanapp.databinding.SearchBinding2;
import cn.teldatro.youxuanapp.databinding.SortBarBinding;
import cn.teldatro.youxuanapp.databinding.TransportDetailBinding;
import cn.teldatro.youxuanapp.databinding.TitleRecyclerBinding;
import cn.teldatro.youxuanapp.databinding.ImageBinding;
import cn.teldatro.youxuanapp.databinding.GoodsItemBinding3;
import cn.teldatro.youxuanapp.databinding.NiceImageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields; all state is in static tables filled once during class initialization
 * and only read afterwards. A layout is handled here only if four places agree: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the creation method whose range covers
 * the constant, and a tag entry in InnerLayoutIdLookup. Leaving one out makes getDataBinder return
 * null, throw, or makes getLayoutId return 0 for that layout, depending on which place lacks it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 130 with no gaps. Zero is never assigned because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads that 0 as a layout
   * this class does not own. The value also fixes the creation method: with (id - 1) / 50, ids 1
   * to 50 give 0 and go to createBindingGroup1.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDRESSEDIT = 2;

  private static final int LAYOUT_ACTIVITYAFTERSALE = 3;

  private static final int LAYOUT_ACTIVITYAFTERSALEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBRANDCATEGORY = 5;

  private static final int LAYOUT_ACTIVITYBRANDINTRO = 6;

  private static final int LAYOUT_ACTIVITYCANCELORDER = 7;

  private static final int LAYOUT_ACTIVITYCHANGEADDRESS = 8;

  private static final int LAYOUT_ACTIVITYCHANGEADDRESSHEAD = 9;

  private static final int LAYOUT_ACTIVITYCHANGESIZE = 10;

  private static final int LAYOUT_ACTIVITYEDITTRANSPORT = 11;

  private static final int LAYOUT_ACTIVITYEQUITYCENTER = 12;

  private static final int LAYOUT_ACTIVITYFULLDISCOUNT = 13;

  private static final int LAYOUT_ACTIVITYGETCOUPONCENTER = 14;

  private static final int LAYOUT_ACTIVITYLIVEREDEEM = 15;

  private static final int LAYOUT_ACTIVITYLOGIN = 16;

  private static final int LAYOUT_ACTIVITYLUBAN = 17;

  private static final int LAYOUT_ACTIVITYMAIN = 18;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 19;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 20;

  private static final int LAYOUT_ACTIVITYMOREDISCOUNT = 21;

  private static final int LAYOUT_ACTIVITYMOREPROMOTION = 22;

  private static final int LAYOUT_ACTIVITYNGOODSDETAIL = 23;

  private static final int LAYOUT_ACTIVITYONSALE = 24;

  private static final int LAYOUT_ACTIVITYONSALE2 = 25;

  private static final int LAYOUT_ACTIVITYONSALE222 = 26;

  private static final int LAYOUT_ACTIVITYONSALECOPY = 27;

  private static final int LAYOUT_ACTIVITYONSALESEARCH = 28;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 29;

  private static final int LAYOUT_ACTIVITYORDERLIST = 30;

  private static final int LAYOUT_ACTIVITYPHONEBROWSER = 31;

  private static final int LAYOUT_ACTIVITYPOPULARMAIN = 32;

  private static final int LAYOUT_ACTIVITYPRESENTERRECORD = 33;

  private static final int LAYOUT_ACTIVITYPROBLEMLIST = 34;

  private static final int LAYOUT_ACTIVITYREFUNDAPPLY = 35;

  private static final int LAYOUT_ACTIVITYREFUNDCHOOSE = 36;

  private static final int LAYOUT_ACTIVITYRETURNTRANSPORT = 37;

  private static final int LAYOUT_ACTIVITYSCAN = 38;

  private static final int LAYOUT_ACTIVITYSEARCH = 39;

  private static final int LAYOUT_ACTIVITYSERVICERECORD = 40;

  private static final int LAYOUT_ACTIVITYSERVICERECORDDETAIL = 41;

  private static final int LAYOUT_ACTIVITYSETTING = 42;

  private static final int LAYOUT_ACTIVITYSETTINGADDRESS = 43;

  private static final int LAYOUT_ACTIVITYSHIPPINGADDRESS = 44;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 45;

  private static final int LAYOUT_ACTIVITYTODAY = 46;

  private static final int LAYOUT_ACTIVITYTRANSPORTDETAIL = 47;

  private static final int LAYOUT_ACTIVITYVIDEO = 48;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 49;

  /**
   * Last id of the first group: (50 - 1) / 50 is 49 / 50, which is 0 in integer division, so this
   * layout is still built by createBindingGroup1. Renumbering across this boundary would move a
   * layout into another creation method's switch, so its case would have to move with it.
   */
  private static final int LAYOUT_ACTIVITYWRITETRANSPORT = 50;

  /**
   * First id of the second group: (51 - 1) / 50 is exactly 1, so ids 51 to 100 are built by
   * createBindingGroup2.
   */
  private static final int LAYOUT_CHOICECONDITION = 51;

  private static final int LAYOUT_CHOICECONDITIONBG = 52;

  private static final int LAYOUT_CHOICECONDITIONNOBG = 53;

  private static final int LAYOUT_DIALOGSHOPINFO = 54;

  private static final int LAYOUT_FRAGMENTCHILDMAIN = 55;

  private static final int LAYOUT_FRAGMENTCHILDMAIN2 = 56;

  private static final int LAYOUT_FRAGMENTHOMELIST = 57;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 58;

  private static final int LAYOUT_FRAGMENTHOMEPAGEOLD = 59;

  private static final int LAYOUT_FRAGMENTMINE = 60;

  private static final int LAYOUT_FRAGMENTMINECOPY = 61;

  private static final int LAYOUT_FRAGMENTMOREPROMOTION = 62;

  private static final int LAYOUT_FRAGMENTSERVICERECORDLIST = 63;

  private static final int LAYOUT_FRAGMENTSUGGESTL = 64;

  private static final int LAYOUT_FRAGMENTTRANSPORTDETIAL = 65;

  private static final int LAYOUT_HEADERMOREDISCOUNT = 66;

  private static final int LAYOUT_HOMEITEMIMAGE = 67;

  private static final int LAYOUT_HOMEITEMLUBANRVBANNER = 68;

  private static final int LAYOUT_HOMEITEMLUBANRVLIVE = 69;

  private static final int LAYOUT_ITEMAFTERSALE = 70;

  private static final int LAYOUT_ITEMAFTERSALEDETAILCOMMENTIMG = 71;

  private static final int LAYOUT_ITEMAFTERSALEDETAILIMG = 72;

  private static final int LAYOUT_ITEMBRANDCATEGORY = 73;

  private static final int LAYOUT_ITEMBRANDDEC = 74;

  private static final int LAYOUT_ITEMBRANDIMG = 75;

  private static final int LAYOUT_ITEMBRANDINTRO = 76;

  private static final int LAYOUT_ITEMBRANDLEFT = 77;

  private static final int LAYOUT_ITEMBRANDLIST = 78;

  private static final int LAYOUT_ITEMBRANDPAGE = 79;

  private static final int LAYOUT_ITEMBRANDSCORE = 80;

  private static final int LAYOUT_ITEMCATEGORYEMPTY = 81;

  private static final int LAYOUT_ITEMEQUITYCENTER = 82;

  private static final int LAYOUT_ITEMEQUITYCENTERHISTORY = 83;

  private static final int LAYOUT_ITEMGETCOUPONCENTER = 84;

  private static final int LAYOUT_ITEMGOODSDETAILPOPUP = 85;

  private static final int LAYOUT_ITEMGOODSDETAILSREMIND = 86;

  private static final int LAYOUT_ITEMHOMELIST = 87;

  private static final int LAYOUT_ITEMHOMELUBAN = 88;

  private static final int LAYOUT_ITEMHOMESECONDTAB = 89;

  private static final int LAYOUT_ITEMIMAGEPRICE = 90;

  private static final int LAYOUT_ITEMLUBANTEST = 91;

  private static final int LAYOUT_ITEMMESSAGE = 92;

  private static final int LAYOUT_ITEMMYCOUPON = 93;

  private static final int LAYOUT_ITEMMYCOUPONGOCENTER = 94;

  private static final int LAYOUT_ITEMNGOODSDETAILBANNER = 95;

  private static final int LAYOUT_ITEMNGOODSDETAILDIALOG = 96;

  private static final int LAYOUT_ITEMNGOODSDETAILINFO = 97;

  private static final int LAYOUT_ITEMNGOODSDETAILKNOW = 98;

  private static final int LAYOUT_ITEMNGOODSDETAILMORE = 99;

  /**
   * Highest id in the second group; (100 - 1) / 50 is 99 / 50, which is 1, so its case sits in
   * createBindingGroup2 even though 100 looks like a boundary value.
   */
  private static final int LAYOUT_ITEMNGOODSDETAILREMIND = 100;

  /**
   * Start of the third group: (101 - 1) / 50 is 2, so ids 101 onward are handled by
   * createBindingGroup3.
   */
  private static final int LAYOUT_ITEMNGOODSDETAILROOM = 101;

  private static final int LAYOUT_ITEMNGOODSDETAILWEBVIEW = 102;

  private static final int LAYOUT_ITEMNOCOUPON = 103;

  private static final int LAYOUT_ITEMORDERITEM = 104;

  private static final int LAYOUT_ITEMPOPULARMAIN = 105;

  private static final int LAYOUT_ITEMPOPULARPOSTER = 106;

  private static final int LAYOUT_ITEMPRESENTERRECORD = 107;

  private static final int LAYOUT_ITEMSEARCHBRAND = 108;

  private static final int LAYOUT_ITEMSEARCHFILTER = 109;

  private static final int LAYOUT_ITEMSEARCHGOOD = 110;

  private static final int LAYOUT_ITEMSEARCHLIST = 111;

  private static final int LAYOUT_ITEMSERVICERECORD = 112;

  private static final int LAYOUT_ITEMSERVICERECORDADDRESS = 113;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILCANCELORDER = 114;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILCOMPENSATION = 115;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILCONSULT = 116;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILIMG = 117;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILIMGLIST = 118;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILINFO = 119;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILLOGISTICS = 120;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILRESULT = 121;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILTICKET = 122;

  private static final int LAYOUT_ITEMSERVICERECORDDETAILVIDEO = 123;

  private static final int LAYOUT_ITEMSERVICERECORDEXPLAIN = 124;

  private static final int LAYOUT_ITEMSERVICERECORDSIZE = 125;

  private static final int LAYOUT_ITEMTEXTVIEW = 126;

  private static final int LAYOUT_ITEMTODAYTITLE = 127;

  private static final int LAYOUT_LAYOUTSEARCHTITLE = 128;

  private static final int LAYOUT_SERVICEITEMCOMPLAIN = 129;

  /**
   * Highest internal id. It is also the only layout whose binding constructor takes a View array,
   * which is why it is the only case in the View[] overload of getDataBinder. A new id up to 150
   * would still land in createBindingGroup3, since (150 - 1) / 50 is 2; an id of 151 gives group
   * value 3, for which getDataBinder has no branch and returns null.
   */
  private static final int LAYOUT_VIEWFLOATFULLDISCOUNT = 130;

  /**
   * Maps an R.layout resource id to the internal id above. The initial capacity of 130 equals the
   * number of puts in the static block, so the backing arrays need not grow while the class
   * initializes. SparseIntArray keeps its keys sorted and searches them by binary search, so the
   * puts need not be in any particular order of resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(130);

  static {
    // Key is the resource id, value the internal constant. Keys must be distinct: a second put
    // with the same resource id would overwrite the first, leaving the earlier internal id with no
    // resource id that reaches it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_sale, LAYOUT_ACTIVITYAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aftersale_detail, LAYOUT_ACTIVITYAFTERSALEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_category, LAYOUT_ACTIVITYBRANDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_intro, LAYOUT_ACTIVITYBRANDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_order, LAYOUT_ACTIVITYCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_address, LAYOUT_ACTIVITYCHANGEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_address_head, LAYOUT_ACTIVITYCHANGEADDRESSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_size, LAYOUT_ACTIVITYCHANGESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_transport, LAYOUT_ACTIVITYEDITTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equity_center, LAYOUT_ACTIVITYEQUITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_discount, LAYOUT_ACTIVITYFULLDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_coupon_center, LAYOUT_ACTIVITYGETCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_redeem, LAYOUT_ACTIVITYLIVEREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lu_ban, LAYOUT_ACTIVITYLUBAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_discount, LAYOUT_ACTIVITYMOREDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_promotion, LAYOUT_ACTIVITYMOREPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_n_goods_detail, LAYOUT_ACTIVITYNGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_sale, LAYOUT_ACTIVITYONSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_sale2, LAYOUT_ACTIVITYONSALE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_sale222, LAYOUT_ACTIVITYONSALE222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_sale_copy, LAYOUT_ACTIVITYONSALECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_sale_search, LAYOUT_ACTIVITYONSALESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_browser, LAYOUT_ACTIVITYPHONEBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popular_main, LAYOUT_ACTIVITYPOPULARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_presenter_record, LAYOUT_ACTIVITYPRESENTERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_problem_list, LAYOUT_ACTIVITYPROBLEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_apply, LAYOUT_ACTIVITYREFUNDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_choose, LAYOUT_ACTIVITYREFUNDCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_transport, LAYOUT_ACTIVITYRETURNTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_record, LAYOUT_ACTIVITYSERVICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_record_detail, LAYOUT_ACTIVITYSERVICERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_address, LAYOUT_ACTIVITYSETTINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_address, LAYOUT_ACTIVITYSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today, LAYOUT_ACTIVITYTODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport_detail, LAYOUT_ACTIVITYTRANSPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_transport, LAYOUT_ACTIVITYWRITETRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_condition, LAYOUT_CHOICECONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_condition_bg, LAYOUT_CHOICECONDITIONBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_condition_nobg, LAYOUT_CHOICECONDITIONNOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_info, LAYOUT_DIALOGSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_main, LAYOUT_FRAGMENTCHILDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_main2, LAYOUT_FRAGMENTCHILDMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_list, LAYOUT_FRAGMENTHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_old, LAYOUT_FRAGMENTHOMEPAGEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_copy, LAYOUT_FRAGMENTMINECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_promotion, LAYOUT_FRAGMENTMOREPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_record_list, LAYOUT_FRAGMENTSERVICERECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggestl, LAYOUT_FRAGMENTSUGGESTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transport_detial, LAYOUT_FRAGMENTTRANSPORTDETIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_more_discount, LAYOUT_HEADERMOREDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_image, LAYOUT_HOMEITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_luban_rv_banner, LAYOUT_HOMEITEMLUBANRVBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_luban_rv_live, LAYOUT_HOMEITEMLUBANRVLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_after_sale, LAYOUT_ITEMAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_after_sale_detail_comment_img, LAYOUT_ITEMAFTERSALEDETAILCOMMENTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_after_sale_detail_img, LAYOUT_ITEMAFTERSALEDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_category, LAYOUT_ITEMBRANDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_dec, LAYOUT_ITEMBRANDDEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_img, LAYOUT_ITEMBRANDIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_intro, LAYOUT_ITEMBRANDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_left, LAYOUT_ITEMBRANDLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_list, LAYOUT_ITEMBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_page, LAYOUT_ITEMBRANDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_score, LAYOUT_ITEMBRANDSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_empty, LAYOUT_ITEMCATEGORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equity_center, LAYOUT_ITEMEQUITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equity_center_history, LAYOUT_ITEMEQUITYCENTERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_get_coupon_center, LAYOUT_ITEMGETCOUPONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_detail_popup, LAYOUT_ITEMGOODSDETAILPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_remind, LAYOUT_ITEMGOODSDETAILSREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_list, LAYOUT_ITEMHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_luban, LAYOUT_ITEMHOMELUBAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_second_tab, LAYOUT_ITEMHOMESECONDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_price, LAYOUT_ITEMIMAGEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_luban_test, LAYOUT_ITEMLUBANTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_coupon, LAYOUT_ITEMMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_coupon_go_center, LAYOUT_ITEMMYCOUPONGOCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_banner, LAYOUT_ITEMNGOODSDETAILBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_dialog, LAYOUT_ITEMNGOODSDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_info, LAYOUT_ITEMNGOODSDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_know, LAYOUT_ITEMNGOODSDETAILKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_more, LAYOUT_ITEMNGOODSDETAILMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_remind, LAYOUT_ITEMNGOODSDETAILREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_room, LAYOUT_ITEMNGOODSDETAILROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_n_goods_detail_webview, LAYOUT_ITEMNGOODSDETAILWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_coupon, LAYOUT_ITEMNOCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_item, LAYOUT_ITEMORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_main, LAYOUT_ITEMPOPULARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popular_poster, LAYOUT_ITEMPOPULARPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_presenter_record, LAYOUT_ITEMPRESENTERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_brand, LAYOUT_ITEMSEARCHBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_filter, LAYOUT_ITEMSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_good, LAYOUT_ITEMSEARCHGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list, LAYOUT_ITEMSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record, LAYOUT_ITEMSERVICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_address, LAYOUT_ITEMSERVICERECORDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_cancel_order, LAYOUT_ITEMSERVICERECORDDETAILCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_compensation, LAYOUT_ITEMSERVICERECORDDETAILCOMPENSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_consult, LAYOUT_ITEMSERVICERECORDDETAILCONSULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_img, LAYOUT_ITEMSERVICERECORDDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_imglist, LAYOUT_ITEMSERVICERECORDDETAILIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_info, LAYOUT_ITEMSERVICERECORDDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_logistics, LAYOUT_ITEMSERVICERECORDDETAILLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_result, LAYOUT_ITEMSERVICERECORDDETAILRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_ticket, LAYOUT_ITEMSERVICERECORDDETAILTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_detail_video, LAYOUT_ITEMSERVICERECORDDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_explain, LAYOUT_ITEMSERVICERECORDEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service_record_size, LAYOUT_ITEMSERVICERECORDSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_view, LAYOUT_ITEMTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_title, LAYOUT_ITEMTODAYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_title, LAYOUT_LAYOUTSEARCHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_item_complain, LAYOUT_SERVICEITEMCOMPLAIN);
    // Last of the 130 entries; its value 130 is the largest internal id and matches the capacity
    // given to the SparseIntArray. After this block the table is only read.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_float_full_discount, LAYOUT_VIEWFLOATFULLDISCOUNT);
  }

  /**
   * Lists the mappers of the other modules and libraries whose layouts this app can inflate. The
   * data binding library's merged mapper asks each of them as well, which is why getDataBinder can
   * return null for a resource id it does not own without that layout going unbound.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below. Each call creates a new list and new mapper
    // instances, so callers do not share one list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The app's own module mappers own their layouts and tags; a resource id from one of those
    // modules is absent from INTERNAL_LAYOUT_ID_LOOKUP, so getDataBinder here returns null for it
    // before reading any tag.
    result.add(new cn.teldatro.youxuanapp.common.DataBinderMapperImpl());
    result.add(new cn.teldatro.youxuanapp.live.DataBinderMapperImpl());
    result.add(new cn.teldatro.youxuanapp.moduleshop.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.eltalor.commonrv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. Returns null when the resource id is
   * not in INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the view has no tag, and lets
   * the creation method throw IllegalArgumentException when the tag names another layout. For
   * example, R.layout.activity_login maps to internal id 16, (16 - 1) / 50 is 0, so
   * createBindingGroup1 compares the tag with "layout/activity_login_0" and returns a new
   * LoginFormBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown resource id yields 0 here rather than an exception, because SparseIntArray.get
    // falls back to 0 when the key is absent.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are owned here; the 0 from a miss skips straight to the final return
    // without reading the view's tag, so roots of layouts owned by other mappers are not checked
    // by this class.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the creation method can compare it against the
      // exact string expected for that layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a layout this class owns, an untagged root is an error rather than a miss: no
        // binding constructor is reached without an exact tag match.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one creation method per group.
      int _group = (localizedLayoutId - 1) / 50;
      // Ids 1 to 50; for example activity_about, id 1, gives (1 - 1) / 50 = 0.
      if(_group == 0) {
        return createBindingGroup1(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 51 to 100; choice_condition, id 51, gives (51 - 1) / 50 = 1.
      if(_group == 1) {
        return createBindingGroup2(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 101 to 130; view_float_full_discount, id 130, gives (130 - 1) / 50 = 2, and reaches
      // its case in createBindingGroup3 with the single view wrapped in an array.
      if(_group == 2) {
        return createBindingGroup3(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for a resource id this class does not own, and for any group value other than 0 to
    // 2, which the numbering from 1 to 130 cannot produce.
    return null;
  }

  /**
   * Creates the binding for internal ids 1 to 50. Every case follows one pattern: compare the tag
   * with a fixed string, return a new binding built from the component and view on a match,
   * otherwise throw IllegalArgumentException that names the layout and echoes the received tag.
   * The binding class for each layout is set only by its constructor call, not by any likeness
   * between layout and class names.
   */
  private final ViewDataBinding createBindingGroup1(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // getDataBinder passes only ids whose group value is 0, so every value arriving from there is
    // between 1 and 50 and finds a case that either returns or throws.
    switch(internalId) {
      // Cases are matched on the internal constant, so their order has no effect on the result;
      // each case is wrapped in braces and ends in return or throw, so none falls through into the
      // next.
      case  LAYOUT_ACTIVITYABOUT: {
        // Calling equals on the string literal rather than on the tag means a tag that is not a
        // String simply fails the match, since String.equals returns false for any other type.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(bindingComponent, view);
        }
        // Any tag other than this exact string, including one that differs only in its suffix,
        // ends here. String concatenation uses the tag's toString, so the message shows whatever
        // object was set as the tag.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSEDIT: {
        if ("layout/activity_address_edit_0".equals(tag)) {
          return new AddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAFTERSALE: {
        if ("layout/activity_after_sale_0".equals(tag)) {
          // activity_after_sale is bound by MineTabBinding; when tracing a screen's binding,
          // follow the constructor in the case rather than searching for a class named after the
          // layout.
          return new MineTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_after_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAFTERSALEDETAIL: {
        if ("layout/activity_aftersale_detail_0".equals(tag)) {
          return new AfterSaleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_aftersale_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRANDCATEGORY: {
        if ("layout/activity_brand_category_0".equals(tag)) {
          return new CategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBRANDINTRO: {
        if ("layout/activity_brand_intro_0".equals(tag)) {
          return new OnSaleIntroBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELORDER: {
        if ("layout/activity_cancel_order_0".equals(tag)) {
          return new OrderShopNameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEADDRESS: {
        if ("layout/activity_change_address_0".equals(tag)) {
          return new OrderBottomBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEADDRESSHEAD: {
        if ("layout/activity_change_address_head_0".equals(tag)) {
          return new AddressDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_address_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGESIZE: {
        if ("layout/activity_change_size_0".equals(tag)) {
          return new GoodsSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITTRANSPORT: {
        if ("layout/activity_edit_transport_0".equals(tag)) {
          return new ButtonEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUITYCENTER: {
        if ("layout/activity_equity_center_0".equals(tag)) {
          return new EquityListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_equity_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLDISCOUNT: {
        if ("layout/activity_full_discount_0".equals(tag)) {
          return new FullDiscountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_discount is invalid. Received: " + tag);
      }
      // Coupon-named binding classes are built for ids 14, 33, 84, 93, 103 and 107, spread over
      // all three creation methods, and each id gets a different class, so a change to one of
      // those classes affects only its own layout.
      case  LAYOUT_ACTIVITYGETCOUPONCENTER: {
        if ("layout/activity_get_coupon_center_0".equals(tag)) {
          return new CouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_get_coupon_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEREDEEM: {
        if ("layout/activity_live_redeem_0".equals(tag)) {
          return new SimpleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_redeem is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUBAN: {
        if ("layout/activity_lu_ban_0".equals(tag)) {
          return new RecyclerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_lu_ban is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainNavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new WebDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGELIST: {
        if ("layout/activity_message_list_0".equals(tag)) {
          return new MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREDISCOUNT: {
        if ("layout/activity_more_discount_0".equals(tag)) {
          return new DiscountListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREPROMOTION: {
        if ("layout/activity_more_promotion_0".equals(tag)) {
          return new ActivityActiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNGOODSDETAIL: {
        if ("layout/activity_n_goods_detail_0".equals(tag)) {
          return new GoodsDetailBottomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_n_goods_detail is invalid. Received: " + tag);
      }
      // The four on-sale layouts, ids 24 to 27, each build a distinct class: OnSaleBinding6,
      // OnSaleBinding5, OnSaleBinding3 and OnSaleBindingImpl, in that order, and each needs its
      // own tag string to match.
      case  LAYOUT_ACTIVITYONSALE: {
        if ("layout/activity_on_sale_0".equals(tag)) {
          return new OnSaleBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONSALE2: {
        if ("layout/activity_on_sale2_0".equals(tag)) {
          return new OnSaleBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_sale2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONSALE222: {
        if ("layout/activity_on_sale222_0".equals(tag)) {
          return new OnSaleBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_sale222 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONSALECOPY: {
        if ("layout/activity_on_sale_copy_0".equals(tag)) {
          return new OnSaleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_sale_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONSALESEARCH: {
        if ("layout/activity_on_sale_search_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_sale_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new OrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERLIST: {
        if ("layout/activity_order_list_0".equals(tag)) {
          return new SearchTabBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEBROWSER: {
        if ("layout/activity_phone_browser_0".equals(tag)) {
          return new PhotoOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOPULARMAIN: {
        if ("layout/activity_popular_main_0".equals(tag)) {
          return new RecyclerPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_popular_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRESENTERRECORD: {
        if ("layout/activity_presenter_record_0".equals(tag)) {
          return new CouponBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_presenter_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROBLEMLIST: {
        if ("layout/activity_problem_list_0".equals(tag)) {
          return new SlidingTabBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_problem_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUNDAPPLY: {
        if ("layout/activity_refund_apply_0".equals(tag)) {
          return new OrderGoodsInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUNDCHOOSE: {
        if ("layout/activity_refund_choose_0".equals(tag)) {
          return new OrderGoodsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRETURNTRANSPORT: {
        if ("layout/activity_return_transport_0".equals(tag)) {
          return new TraceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_return_transport is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ZxingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICERECORD: {
        if ("layout/activity_service_record_0".equals(tag)) {
          return new SearchTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_record is invalid. Received: " + tag);
      }
      // activity_service_record_detail, id 41, is bound by ContentListBinding, while the item
      // layouts of the same family, ids 112 to 125, are all built in createBindingGroup3.
      case  LAYOUT_ACTIVITYSERVICERECORDDETAIL: {
        if ("layout/activity_service_record_detail_0".equals(tag)) {
          return new ContentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // activity_setting_address and activity_shipping_address are separate layouts with separate
      // tags, bound by AddressListBinding and AddressListBinding2 respectively.
      case  LAYOUT_ACTIVITYSETTINGADDRESS: {
        if ("layout/activity_setting_address_0".equals(tag)) {
          return new AddressListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPPINGADDRESS: {
        if ("layout/activity_shipping_address_0".equals(tag)) {
          return new AddressListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipping_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUGGESTION: {
        if ("layout/activity_suggestion_0".equals(tag)) {
          return new OnSaleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTODAY: {
        if ("layout/activity_today_0".equals(tag)) {
          return new GoodsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_today is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSPORTDETAIL: {
        if ("layout/activity_transport_detail_0".equals(tag)) {
          return new MagicIndicatorBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_transport_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new VideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWRITETRANSPORT: {
        if ("layout/activity_write_transport_0".equals(tag)) {
          return new FeedbackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_transport is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 1 to 50, since each has a case that returns or throws; any other id
    // passed in directly returns null.
    return null;
  }

  /**
   * Creates the binding for internal ids 51 to 100 with the same tag-check pattern as
   * createBindingGroup1; getDataBinder sends an id here only when (id - 1) / 50 is 1.
   */
  private final ViewDataBinding createBindingGroup2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // choice_condition, choice_condition_bg and choice_condition_nobg are three layouts with
      // three different tags and three classes: SortBarBinding, PriceSortBinding and
      // PriceFilterBindingImpl.
      case  LAYOUT_CHOICECONDITION: {
        if ("layout/choice_condition_0".equals(tag)) {
          return new SortBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choice_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICECONDITIONBG: {
        if ("layout/choice_condition_bg_0".equals(tag)) {
          return new PriceSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choice_condition_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOICECONDITIONNOBG: {
        if ("layout/choice_condition_nobg_0".equals(tag)) {
          return new PriceFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choice_condition_nobg is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOPINFO: {
        if ("layout/dialog_shop_info_0".equals(tag)) {
          return new ShopInfoBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shop_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDMAIN: {
        if ("layout/fragment_child_main_0".equals(tag)) {
          return new HomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDMAIN2: {
        if ("layout/fragment_child_main2_0".equals(tag)) {
          return new HomeTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_main2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELIST: {
        if ("layout/fragment_home_list_0".equals(tag)) {
          return new HomeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPAGE: {
        if ("layout/fragment_home_page_0".equals(tag)) {
          return new ShopHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEPAGEOLD: {
        if ("layout/fragment_home_page_old_0".equals(tag)) {
          return new HomeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page_old is invalid. Received: " + tag);
      }
      // fragment_mine and fragment_mine_copy, ids 60 and 61, build MineFragmentBinding2 and
      // MineBinding; a tag from one never matches the other's case.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINECOPY: {
        if ("layout/fragment_mine_copy_0".equals(tag)) {
          return new MineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_copy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREPROMOTION: {
        if ("layout/fragment_more_promotion_0".equals(tag)) {
          return new RecyclerRefreshBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVICERECORDLIST: {
        if ("layout/fragment_service_record_list_0".equals(tag)) {
          return new RecyclerRefreshBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_record_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUGGESTL: {
        if ("layout/fragment_suggestl_0".equals(tag)) {
          return new FeedbackBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggestl is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSPORTDETIAL: {
        if ("layout/fragment_transport_detial_0".equals(tag)) {
          return new TransportDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transport_detial is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERMOREDISCOUNT: {
        if ("layout/header_more_discount_0".equals(tag)) {
          return new LeaveTimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_more_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMIMAGE: {
        if ("layout/home_item_image_0".equals(tag)) {
          return new TimeTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMLUBANRVBANNER: {
        if ("layout/home_item_luban_rv_banner_0".equals(tag)) {
          return new LayoutTwoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_luban_rv_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMLUBANRVLIVE: {
        if ("layout/home_item_luban_rv_live_0".equals(tag)) {
          return new LuBanLiveBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_item_luban_rv_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAFTERSALE: {
        if ("layout/item_after_sale_0".equals(tag)) {
          return new ItemAfterSaleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_after_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAFTERSALEDETAILCOMMENTIMG: {
        if ("layout/item_after_sale_detail_comment_img_0".equals(tag)) {
          return new AfterSalesImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_after_sale_detail_comment_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAFTERSALEDETAILIMG: {
        if ("layout/item_after_sale_detail_img_0".equals(tag)) {
          return new AfterSalesImageBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_after_sale_detail_img is invalid. Received: " + tag);
      }
      // Brand item layouts occupy ids 73 to 80, all within this method; their classes range from
      // AdjustNiceTextBinding to ProductSpecBinding, so the pairing must be read from each case.
      case  LAYOUT_ITEMBRANDCATEGORY: {
        if ("layout/item_brand_category_0".equals(tag)) {
          return new AdjustNiceTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDDEC: {
        if ("layout/item_brand_dec_0".equals(tag)) {
          return new BrandItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_dec is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDIMG: {
        if ("layout/item_brand_img_0".equals(tag)) {
          return new ImageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDINTRO: {
        if ("layout/item_brand_intro_0".equals(tag)) {
          return new SaleIntroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDLEFT: {
        if ("layout/item_brand_left_0".equals(tag)) {
          return new CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDLIST: {
        if ("layout/item_brand_list_0".equals(tag)) {
          return new TitleRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDPAGE: {
        if ("layout/item_brand_page_0".equals(tag)) {
          return new BrandPageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDSCORE: {
        if ("layout/item_brand_score_0".equals(tag)) {
          return new ProductSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYEMPTY: {
        if ("layout/item_category_empty_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEQUITYCENTER: {
        if ("layout/item_equity_center_0".equals(tag)) {
          return new EquityCenterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_equity_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEQUITYCENTERHISTORY: {
        if ("layout/item_equity_center_history_0".equals(tag)) {
          return new ItemEquityCenterHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_equity_center_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGETCOUPONCENTER: {
        if ("layout/item_get_coupon_center_0".equals(tag)) {
          return new CouponItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_get_coupon_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSDETAILPOPUP: {
        if ("layout/item_goods_detail_popup_0".equals(tag)) {
          return new GoodsDetailActionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_detail_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOODSDETAILSREMIND: {
        if ("layout/item_goods_details_remind_0".equals(tag)) {
          return new GoodsDetailRemindBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_remind is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMELIST: {
        if ("layout/item_home_list_0".equals(tag)) {
          return new GoodsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMELUBAN: {
        if ("layout/item_home_luban_0".equals(tag)) {
          return new PreviewLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_luban is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESECONDTAB: {
        if ("layout/item_home_second_tab_0".equals(tag)) {
          return new IndicatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_second_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGEPRICE: {
        if ("layout/item_image_price_0".equals(tag)) {
          return new PopularPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_image_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLUBANTEST: {
        if ("layout/item_luban_test_0".equals(tag)) {
          return new ImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_luban_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new MessageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOUPON: {
        if ("layout/item_my_coupon_0".equals(tag)) {
          return new CouponItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOUPONGOCENTER: {
        if ("layout/item_my_coupon_go_center_0".equals(tag)) {
          return new HhTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_coupon_go_center is invalid. Received: " + tag);
      }
      // The item_n_goods_detail layouts span ids 95 to 102, so 95 to 100 are built here and 101
      // and 102 in createBindingGroup3; adding one to this family needs the constant's group
      // checked first.
      case  LAYOUT_ITEMNGOODSDETAILBANNER: {
        if ("layout/item_n_goods_detail_banner_0".equals(tag)) {
          return new BannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNGOODSDETAILDIALOG: {
        if ("layout/item_n_goods_detail_dialog_0".equals(tag)) {
          return new GoodsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNGOODSDETAILINFO: {
        if ("layout/item_n_goods_detail_info_0".equals(tag)) {
          return new GoodsDetailInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNGOODSDETAILKNOW: {
        if ("layout/item_n_goods_detail_know_0".equals(tag)) {
          return new GoodsDetailTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_know is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNGOODSDETAILMORE: {
        if ("layout/item_n_goods_detail_more_0".equals(tag)) {
          return new GoodsDetailActionBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_more is invalid. Received: " + tag);
      }
      // Id 100, the last case here: (100 - 1) / 50 is 1, while its neighbour
      // item_n_goods_detail_room at 101 gives 2.
      case  LAYOUT_ITEMNGOODSDETAILREMIND: {
        if ("layout/item_n_goods_detail_remind_0".equals(tag)) {
          return new RemindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_remind is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 51 to 100, each having a case that returns or throws; any other id
    // passed in directly returns null.
    return null;
  }

  /**
   * Creates the binding for internal ids 101 to 130, reached when (id - 1) / 50 is 2. Same
   * tag-check pattern as the other creation methods, except that the view_float_full_discount case
   * passes its view inside an array.
   */
  private final ViewDataBinding createBindingGroup3(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // item_n_goods_detail_room, id 101, is the first case of this group and builds a
      // GoodsDetailItemBinding.
      case  LAYOUT_ITEMNGOODSDETAILROOM: {
        if ("layout/item_n_goods_detail_room_0".equals(tag)) {
          return new GoodsDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNGOODSDETAILWEBVIEW: {
        if ("layout/item_n_goods_detail_webview_0".equals(tag)) {
          return new GoodsDetailWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_n_goods_detail_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOCOUPON: {
        if ("layout/item_no_coupon_0".equals(tag)) {
          return new CouponNoDataBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_no_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERITEM: {
        if ("layout/item_order_item_0".equals(tag)) {
          return new GoodsItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARMAIN: {
        if ("layout/item_popular_main_0".equals(tag)) {
          return new PopularItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPULARPOSTER: {
        if ("layout/item_popular_poster_0".equals(tag)) {
          return new PosterBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESENTERRECORD: {
        if ("layout/item_presenter_record_0".equals(tag)) {
          return new CouponItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_presenter_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBRAND: {
        if ("layout/item_search_brand_0".equals(tag)) {
          return new ViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHFILTER: {
        if ("layout/item_search_filter_0".equals(tag)) {
          return new ConditionBlackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHGOOD: {
        if ("layout/item_search_good_0".equals(tag)) {
          return new GoodsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_good is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLIST: {
        if ("layout/item_search_list_0".equals(tag)) {
          return new CategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
      }
      // Service record item layouts fill ids 112 to 125, each with its own tag and class, among
      // them several ServiceRecordDetailBinding variants; the class for each layout is fixed only
      // by its constructor call.
      case  LAYOUT_ITEMSERVICERECORD: {
        if ("layout/item_service_record_0".equals(tag)) {
          return new ServiceRecordItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDADDRESS: {
        if ("layout/item_service_record_address_0".equals(tag)) {
          return new ServiceRecordCorrectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILCANCELORDER: {
        if ("layout/item_service_record_detail_cancel_order_0".equals(tag)) {
          return new ServiceRecordDetailBinding11(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_cancel_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILCOMPENSATION: {
        if ("layout/item_service_record_detail_compensation_0".equals(tag)) {
          return new ServiceRecordDetailBindingImpl3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_compensation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILCONSULT: {
        if ("layout/item_service_record_detail_consult_0".equals(tag)) {
          return new ServiceRecordDetailBinding14(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_consult is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILIMG: {
        if ("layout/item_service_record_detail_img_0".equals(tag)) {
          return new NiceImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILIMGLIST: {
        if ("layout/item_service_record_detail_imglist_0".equals(tag)) {
          return new ServiceRecordImagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_imglist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILINFO: {
        if ("layout/item_service_record_detail_info_0".equals(tag)) {
          return new ServiceRecordItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILLOGISTICS: {
        if ("layout/item_service_record_detail_logistics_0".equals(tag)) {
          return new ServiceRecordDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_logistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILRESULT: {
        if ("layout/item_service_record_detail_result_0".equals(tag)) {
          return new ServiceRecordDetailBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILTICKET: {
        if ("layout/item_service_record_detail_ticket_0".equals(tag)) {
          return new ServiceRecordDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDDETAILVIDEO: {
        if ("layout/item_service_record_detail_video_0".equals(tag)) {
          return new ImageUrlBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_detail_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDEXPLAIN: {
        if ("layout/item_service_record_explain_0".equals(tag)) {
          return new ServiceRecordDetailBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_explain is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVICERECORDSIZE: {
        if ("layout/item_service_record_size_0".equals(tag)) {
          return new ServiceRecordDetailBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_service_record_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXTVIEW: {
        if ("layout/item_text_view_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTODAYTITLE: {
        if ("layout/item_today_title_0".equals(tag)) {
          return new TimeTitleBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_today_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHTITLE: {
        if ("layout/layout_search_title_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_title is invalid. Received: " + tag);
      }
      // service_item_complain, id 129, builds ServiceRecordDetailBinding15 even though its name
      // does not begin with item_service_record.
      case  LAYOUT_SERVICEITEMCOMPLAIN: {
        if ("layout/service_item_complain_0".equals(tag)) {
          return new ServiceRecordDetailBinding15(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for service_item_complain is invalid. Received: " + tag);
      }
      // The only layout here whose binding takes a View array; the single root view is wrapped in
      // a one-element array so the same constructor serves both overloads of getDataBinder.
      case  LAYOUT_VIEWFLOATFULLDISCOUNT: {
        if ("layout/view_float_full_discount_0".equals(tag)) {
          // A one-element array means the binding sees exactly the one root view passed to the
          // single-view getDataBinder.
          return new EmptyStateBindingImpl(bindingComponent, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_float_full_discount is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 101 to 130, each having a case that returns or throws; any other id
    // passed in directly returns null.
    return null;
  }

  /**
   * Builds a binding for a layout with several root views, checked by the tag on the first view.
   * Only view_float_full_discount is handled; any other owned layout with a tagged first view
   * falls through to null, and unknown resource ids return null as in the single-view overload.
   * For example, two views with R.layout.view_float_full_discount and first-view tag
   * "layout/view_float_full_discount_0" yield an EmptyStateBindingImpl over both views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the read of views[0] below
    // within range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same 0-for-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the other views are not read here, and a
      // null element after the first is not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for any owned layout whose first view has no tag, even one the switch below would
        // not handle.
        throw new RuntimeException("view must have a tag");
      }
      // No grouping is needed here because only internal id 130 has a multi-view constructor.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFLOATFULLDISCOUNT: {
          if ("layout/view_float_full_discount_0".equals(tag)) {
            return new EmptyStateBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_float_full_discount is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown resource id and for an owned layout other than
    // view_float_full_discount.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Returns 0 for a null tag and
   * for any string not listed in InnerLayoutIdLookup, the same 0 that INTERNAL_LAYOUT_ID_LOOKUP
   * gives for an unknown key. For example "layout/item_message_0" returns R.layout.item_message,
   * while "layout/item_message_1" returns 0 because it is not a key.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map is touched, so a null tag never causes InnerLayoutIdLookup to be
    // initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 130-entry map is built on the first non-null lookup; Java class initialization runs that
    // initializer once, even when several threads call here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is null for an unknown tag; the conditional maps that to 0 instead of unboxing null,
    // which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the tag-to-layout map. Keeping it in a nested class defers building the map until
   * getLayoutId first needs it; getDataBinder never reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 130 up to 256 buckets with a resize threshold of
     * 192 at the default load factor, so the 130 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(130);

    static {
      // Keys are the exact tag strings the creation methods compare against; each key must equal,
      // character for character, the string in that layout's case, or getLayoutId and
      // getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_address_edit_0", R.layout.activity_address_edit);
      sKeys.put("layout/activity_after_sale_0", R.layout.activity_after_sale);
      sKeys.put("layout/activity_aftersale_detail_0", R.layout.activity_aftersale_detail);
      sKeys.put("layout/activity_brand_category_0", R.layout.activity_brand_category);
      sKeys.put("layout/activity_brand_intro_0", R.layout.activity_brand_intro);
      sKeys.put("layout/activity_cancel_order_0", R.layout.activity_cancel_order);
      sKeys.put("layout/activity_change_address_0", R.layout.activity_change_address);
      sKeys.put("layout/activity_change_address_head_0", R.layout.activity_change_address_head);
      sKeys.put("layout/activity_change_size_0", R.layout.activity_change_size);
      sKeys.put("layout/activity_edit_transport_0", R.layout.activity_edit_transport);
      sKeys.put("layout/activity_equity_center_0", R.layout.activity_equity_center);
      sKeys.put("layout/activity_full_discount_0", R.layout.activity_full_discount);
      sKeys.put("layout/activity_get_coupon_center_0", R.layout.activity_get_coupon_center);
      sKeys.put("layout/activity_live_redeem_0", R.layout.activity_live_redeem);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_lu_ban_0", R.layout.activity_lu_ban);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_message_list_0", R.layout.activity_message_list);
      sKeys.put("layout/activity_more_discount_0", R.layout.activity_more_discount);
      sKeys.put("layout/activity_more_promotion_0", R.layout.activity_more_promotion);
      sKeys.put("layout/activity_n_goods_detail_0", R.layout.activity_n_goods_detail);
      sKeys.put("layout/activity_on_sale_0", R.layout.activity_on_sale);
      sKeys.put("layout/activity_on_sale2_0", R.layout.activity_on_sale2);
      sKeys.put("layout/activity_on_sale222_0", R.layout.activity_on_sale222);
      sKeys.put("layout/activity_on_sale_copy_0", R.layout.activity_on_sale_copy);
      sKeys.put("layout/activity_on_sale_search_0", R.layout.activity_on_sale_search);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_list_0", R.layout.activity_order_list);
      sKeys.put("layout/activity_phone_browser_0", R.layout.activity_phone_browser);
      sKeys.put("layout/activity_popular_main_0", R.layout.activity_popular_main);
      sKeys.put("layout/activity_presenter_record_0", R.layout.activity_presenter_record);
      sKeys.put("layout/activity_problem_list_0", R.layout.activity_problem_list);
      sKeys.put("layout/activity_refund_apply_0", R.layout.activity_refund_apply);
      sKeys.put("layout/activity_refund_choose_0", R.layout.activity_refund_choose);
      sKeys.put("layout/activity_return_transport_0", R.layout.activity_return_transport);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_service_record_0", R.layout.activity_service_record);
      sKeys.put("layout/activity_service_record_detail_0", R.layout.activity_service_record_detail);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_address_0", R.layout.activity_setting_address);
      sKeys.put("layout/activity_shipping_address_0", R.layout.activity_shipping_address);
      sKeys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
      sKeys.put("layout/activity_today_0", R.layout.activity_today);
      sKeys.put("layout/activity_transport_detail_0", R.layout.activity_transport_detail);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_write_transport_0", R.layout.activity_write_transport);
      sKeys.put("layout/choice_condition_0", R.layout.choice_condition);
      sKeys.put("layout/choice_condition_bg_0", R.layout.choice_condition_bg);
      sKeys.put("layout/choice_condition_nobg_0", R.layout.choice_condition_nobg);
      sKeys.put("layout/dialog_shop_info_0", R.layout.dialog_shop_info);
      sKeys.put("layout/fragment_child_main_0", R.layout.fragment_child_main);
      sKeys.put("layout/fragment_child_main2_0", R.layout.fragment_child_main2);
      sKeys.put("layout/fragment_home_list_0", R.layout.fragment_home_list);
      sKeys.put("layout/fragment_home_page_0", R.layout.fragment_home_page);
      sKeys.put("layout/fragment_home_page_old_0", R.layout.fragment_home_page_old);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_copy_0", R.layout.fragment_mine_copy);
      sKeys.put("layout/fragment_more_promotion_0", R.layout.fragment_more_promotion);
      sKeys.put("layout/fragment_service_record_list_0", R.layout.fragment_service_record_list);
      sKeys.put("layout/fragment_suggestl_0", R.layout.fragment_suggestl);
      sKeys.put("layout/fragment_transport_detial_0", R.layout.fragment_transport_detial);
      sKeys.put("layout/header_more_discount_0", R.layout.header_more_discount);
      sKeys.put("layout/home_item_image_0", R.layout.home_item_image);
      sKeys.put("layout/home_item_luban_rv_banner_0", R.layout.home_item_luban_rv_banner);
      sKeys.put("layout/home_item_luban_rv_live_0", R.layout.home_item_luban_rv_live);
      sKeys.put("layout/item_after_sale_0", R.layout.item_after_sale);
      sKeys.put("layout/item_after_sale_detail_comment_img_0", R.layout.item_after_sale_detail_comment_img);
      sKeys.put("layout/item_after_sale_detail_img_0", R.layout.item_after_sale_detail_img);
      sKeys.put("layout/item_brand_category_0", R.layout.item_brand_category);
      sKeys.put("layout/item_brand_dec_0", R.layout.item_brand_dec);
      sKeys.put("layout/item_brand_img_0", R.layout.item_brand_img);
      sKeys.put("layout/item_brand_intro_0", R.layout.item_brand_intro);
      sKeys.put("layout/item_brand_left_0", R.layout.item_brand_left);
      sKeys.put("layout/item_brand_list_0", R.layout.item_brand_list);
      sKeys.put("layout/item_brand_page_0", R.layout.item_brand_page);
      sKeys.put("layout/item_brand_score_0", R.layout.item_brand_score);
      sKeys.put("layout/item_category_empty_0", R.layout.item_category_empty);
      sKeys.put("layout/item_equity_center_0", R.layout.item_equity_center);
      sKeys.put("layout/item_equity_center_history_0", R.layout.item_equity_center_history);
      sKeys.put("layout/item_get_coupon_center_0", R.layout.item_get_coupon_center);
      sKeys.put("layout/item_goods_detail_popup_0", R.layout.item_goods_detail_popup);
      sKeys.put("layout/item_goods_details_remind_0", R.layout.item_goods_details_remind);
      sKeys.put("layout/item_home_list_0", R.layout.item_home_list);
      sKeys.put("layout/item_home_luban_0", R.layout.item_home_luban);
      sKeys.put("layout/item_home_second_tab_0", R.layout.item_home_second_tab);
      sKeys.put("layout/item_image_price_0", R.layout.item_image_price);
      sKeys.put("layout/item_luban_test_0", R.layout.item_luban_test);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_my_coupon_0", R.layout.item_my_coupon);
      sKeys.put("layout/item_my_coupon_go_center_0", R.layout.item_my_coupon_go_center);
      sKeys.put("layout/item_n_goods_detail_banner_0", R.layout.item_n_goods_detail_banner);
      sKeys.put("layout/item_n_goods_detail_dialog_0", R.layout.item_n_goods_detail_dialog);
      sKeys.put("layout/item_n_goods_detail_info_0", R.layout.item_n_goods_detail_info);
      sKeys.put("layout/item_n_goods_detail_know_0", R.layout.item_n_goods_detail_know);
      sKeys.put("layout/item_n_goods_detail_more_0", R.layout.item_n_goods_detail_more);
      sKeys.put("layout/item_n_goods_detail_remind_0", R.layout.item_n_goods_detail_remind);
      sKeys.put("layout/item_n_goods_detail_room_0", R.layout.item_n_goods_detail_room);
      sKeys.put("layout/item_n_goods_detail_webview_0", R.layout.item_n_goods_detail_webview);
      sKeys.put("layout/item_no_coupon_0", R.layout.item_no_coupon);
      sKeys.put("layout/item_order_item_0", R.layout.item_order_item);
      sKeys.put("layout/item_popular_main_0", R.layout.item_popular_main);
      sKeys.put("layout/item_popular_poster_0", R.layout.item_popular_poster);
      sKeys.put("layout/item_presenter_record_0", R.layout.item_presenter_record);
      sKeys.put("layout/item_search_brand_0", R.layout.item_search_brand);
      sKeys.put("layout/item_search_filter_0", R.layout.item_search_filter);
      sKeys.put("layout/item_search_good_0", R.layout.item_search_good);
      sKeys.put("layout/item_search_list_0", R.layout.item_search_list);
      sKeys.put("layout/item_service_record_0", R.layout.item_service_record);
      sKeys.put("layout/item_service_record_address_0", R.layout.item_service_record_address);
      sKeys.put("layout/item_service_record_detail_cancel_order_0", R.layout.item_service_record_detail_cancel_order);
      sKeys.put("layout/item_service_record_detail_compensation_0", R.layout.item_service_record_detail_compensation);
      sKeys.put("layout/item_service_record_detail_consult_0", R.layout.item_service_record_detail_consult);
      sKeys.put("layout/item_service_record_detail_img_0", R.layout.item_service_record_detail_img);
      sKeys.put("layout/item_service_record_detail_imglist_0", R.layout.item_service_record_detail_imglist);
      sKeys.put("layout/item_service_record_detail_info_0", R.layout.item_service_record_detail_info);
      sKeys.put("layout/item_service_record_detail_logistics_0", R.layout.item_service_record_detail_logistics);
      sKeys.put("layout/item_service_record_detail_result_0", R.layout.item_service_record_detail_result);
      sKeys.put("layout/item_service_record_detail_ticket_0", R.layout.item_service_record_detail_ticket);
      sKeys.put("layout/item_service_record_detail_video_0", R.layout.item_service_record_detail_video);
      sKeys.put("layout/item_service_record_explain_0", R.layout.item_service_record_explain);
      sKeys.put("layout/item_service_record_size_0", R.layout.item_service_record_size);
      sKeys.put("layout/item_text_view_0", R.layout.item_text_view);
      sKeys.put("layout/item_today_title_0", R.layout.item_today_title);
      sKeys.put("layout/layout_search_title_0", R.layout.layout_search_title);
      sKeys.put("layout/service_item_complain_0", R.layout.service_item_complain);
      // Last of 130 entries, one per internal constant; the entry count must stay equal to that of
      // INTERNAL_LAYOUT_ID_LOOKUP for both directions to cover the same layouts.
      sKeys.put("layout/view_float_full_discount_0", R.layout.view_float_full_discount);
    }
  }

  /**
   * Returns the name for a binding variable id, or null for an id with no entry, such as 2,
   * because SparseArray.get returns null for an absent key. The first call runs InnerBrLookup's
   * static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names of the binding variable ids (BR), for messages.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the twenty puts below. The ids are sparse (0, 1, 3, 4, 9 and so on up to
     * 33), and a SparseArray stores only the present keys rather than a slot for every id in that
     * range.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(20);

    static {
      // Id 0 has the name "_all", so a lookup of 0 returns that name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(3, "bean");
      sKeys.put(4, "clickListener");
      sKeys.put(9, "selected");
      sKeys.put(10, "equityCenter");
      sKeys.put(11, "goods");
      sKeys.put(14, "leaveTime");
      sKeys.put(15, "timeTitle");
      sKeys.put(16, "showCheck");
      sKeys.put(18, "layoutTwo");
      sKeys.put(19, "liveBean");
      sKeys.put(20, "message");
      sKeys.put(21, "item");
      sKeys.put(22, "coupon");
      sKeys.put(25, "count");
      sKeys.put(26, "position");
      sKeys.put(29, "shopInfo");
      sKeys.put(32, "viewModel");
      // Highest id listed; any larger id, for example 34, makes convertBrIdToString return null.
      sKeys.put(33, "videoViewModel");
    }
  }
}
