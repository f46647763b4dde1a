package com.valrovex.mymodule.ui.view

import androidx.compose.ui.tooling.preview.Preview

/** The preview setting that the my-module preview functions share. */
@Preview(showBackground = true)
annotation class PreviewLensMyModule
