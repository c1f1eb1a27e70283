package com.lansanix.shortplay.ui.vm

/**
 * 空标记对象，每次赋新实例以触发刷新
 */
class Trigger
