/*
 * Picks one coupon for a cart from three kinds in uyclist. Kind 1 takes a fixed amount off, kind 2
 * makes the payable amount needPrice times a rate, and kind 3 is a shop discount whose value comes
 * from shopDiscountDoule. The largest fixed coupon and the smallest rate are found by sorting, and
 * the resulting payable amounts are then compared. The result maps the chosen coupon's id to the
 * amount it saves.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Uyclist

object CouponCalculator {

    /**
     * Each branch below writes exactly one entry. An empty uyclist gives the shop-discount id at
     * its initial value mapped to 0.0.
     */
    fun calculateCouponDiscount(
        needPrice:Double,
        uyclist: List<Uyclist>,
        shopDiscountDoule: Double): MutableMap<String, Double> {
        val manjianCouponList = HashMap<String, Double>()
        // 满减券(yxCoupon的typeExt为1)的面额
        val manjianCoupons = mutableListOf<Double>()
        // 折扣券(yxCoupon的typeExt为2)的折扣比例
        val zhekouCoupons = mutableListOf<Double>()
        var maxZhekou=0.0
        val manjianAmountMap = HashMap<String, Double>()
        val zhekouAmountMap = HashMap<String, Double>()
        var shopDiscountId=""

        // A kind 1 or 2 entry with a null amount throws at the !! call. Entries sharing a
        // userYxCouponId overwrite each other. A later kind 3 entry replaces an earlier one.
        for (i in 0 until uyclist.size) {
            when(uyclist[i].yxCoupon?.typeExt){
                1 -> {
                    timber.log.Timber.d("满减券%s", uyclist[i].yxCoupon?.amount)
                    manjianCoupons.add(uyclist[i].yxCoupon?.amount!!)
                    manjianAmountMap[uyclist[i].userYxCouponId.toString()] = uyclist[i].yxCoupon?.amount!!
                }
                2 -> {
                    timber.log.Timber.d("免折券%s", uyclist[i].yxCoupon?.amount)
                    zhekouCoupons.add(uyclist[i].yxCoupon?.amount!!)
                    zhekouAmountMap[uyclist[i].userYxCouponId.toString()] = uyclist[i].yxCoupon?.amount!!
                }
                3 -> {
                    if(shopDiscountDoule!=0.0){
                        shopDiscountId=uyclist[i].userYxCouponId.toString()
                        maxZhekou=shopDiscountDoule
                    }
                }

            }
        }

        // 根据券面值从大到小排序
        val sortedEntries = manjianAmountMap.entries.sortedWith(DescendingPriceComparator())
        // A LinkedHashMap keeps the sorted order, so the first entry read below is the largest
        // fixed amount.
        val sortedMapK = LinkedHashMap<String, Double>()
        for (entry in sortedEntries) {
            sortedMapK[entry.key] = entry.value
        }

        // 根据金额比例从小到大排序
        val sortedEntriesJ = zhekouAmountMap.entries.sortedWith(AscendingPriceComparator())
        val sortedMapJ = LinkedHashMap<String, Double>()
        for (entry in sortedEntriesJ) {
            sortedMapJ[entry.key] = entry.value
        }

        //取最高满减券
        var maxDouble = 0.0
        var maxId:String=""
        // The loop exits after one pass, so it reads only the first entry; with no fixed coupons,
        // maxId and maxDouble keep their defaults.
        for (entry in sortedMapK.entries) {
            maxId = entry.key
            maxDouble = entry.value
            break
        }

        //取最高折扣
        var minDiscount = 0.0
        var minId:String=""

        // The smallest rate gives the deepest cut; 0.85 means paying 85%.
        for (entry in sortedMapJ.entries) {
            minId = entry.key
            minDiscount = entry.value
            break
        }

        //检索应该使用哪个券
        if(minDiscount>0){
            // For a price of 100, a fixed coupon of 20 and a rate of 0.85: 80 <= 85, so the fixed
            // coupon beats the rate. A shop discount of 10 (paying 90) then loses, so the fixed
            // coupon is chosen.
            if(needPrice - maxDouble<=needPrice*minDiscount){
                if(needPrice-maxZhekou>needPrice-maxDouble){
                    manjianCouponList[maxId]=maxDouble
                }
                else{
                    // Strict comparisons send ties to the shop discount.
                    manjianCouponList[shopDiscountId]=maxZhekou
                }
            }
            else{
                // A rate coupon's saving is stored as an amount. For example, 100 at 0.85 saves
                // 15.
                if(needPrice-maxZhekou>needPrice-needPrice*minDiscount){
                    manjianCouponList[minId] = needPrice-needPrice*minDiscount
                }
                else{
                    manjianCouponList[shopDiscountId]=maxZhekou
                }
            }
        }
        else{
            // With no rate coupon, only the fixed coupon and the shop discount compete.
            if(needPrice-maxZhekou>needPrice-maxDouble){
                manjianCouponList[maxId]=maxDouble
            }
            else{
                manjianCouponList[shopDiscountId]=maxZhekou
            }
        }

        return manjianCouponList
    }

    class AscendingPriceComparator : Comparator<Map.Entry<String, Double>> {
        override fun compare(o1: Map.Entry<String, Double>, o2: Map.Entry<String, Double>): Int {
            //升序
            return compareValues(o1.value, o2.value)
        }
    }

    class DescendingPriceComparator : Comparator<Map.Entry<String, Double>> {
        override fun compare(o1: Map.Entry<String, Double>, o2: Map.Entry<String, Double>): Int {
            //降序
            return compareValues(o2.value, o1.value)
        }
    }

}
