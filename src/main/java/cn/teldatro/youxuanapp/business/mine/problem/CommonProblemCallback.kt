/*
 * Receives a selected problem type and a loaded CommonProblemList.
 */
package cn.teldatro.youxuanapp.business.mine.problem

import cn.teldatro.youxuanapp.business.mine.bean.CommonProblemList

interface CommonProblemCallback {
    fun onTypeSelected(type: Int)
    fun onProblemsLoaded(problemList: CommonProblemList)
}
