/*
 * A do-nothing () -> Unit, passed where a refresh callback is required.
 */
package com.lanrenor.lib_coin.weather

object EmptyRefreshListener : () -> Unit {
    override fun invoke(){}
}
