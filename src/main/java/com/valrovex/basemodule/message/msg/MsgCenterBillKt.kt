package com.valrovex.basemodule.message.msg
