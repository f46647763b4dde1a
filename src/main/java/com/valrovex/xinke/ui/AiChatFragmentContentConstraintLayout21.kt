package com.valrovex.xinke.ui
