/*
 * Names the states a page can be in, from success and errors to loading.
 */
package com.sylevan.yhmalls.baselib.config;

public enum StateType {

    SUCCESS,

    ERROR,

    EMPTY,

    NETWORK_ERROR,

    LOADING,

    TIP

}
