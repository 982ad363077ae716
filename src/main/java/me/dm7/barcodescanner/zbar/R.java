package me.dm7.barcodescanner.zbar;

public final class R {
    public static final class attr {
        public static final int borderAlpha = 2130968687;
        public static final int borderColor = 2130968688;
        public static final int borderLength = 2130968689;
        public static final int borderWidth = 2130968690;
        public static final int cornerRadius = 2130968894;
        public static final int finderOffset = 2130969028;
        public static final int laserColor = 2130969179;
        public static final int laserEnabled = 2130969180;
        public static final int maskColor = 2130969295;
        public static final int roundedCorner = 2130969487;
        public static final int shouldScaleToFill = 2130969515;
        public static final int squaredFinder = 2130969545;
    }

    public static final class color {
        public static final int viewfinder_border = 2131100483;
        public static final int viewfinder_laser = 2131100484;
        public static final int viewfinder_mask = 2131100485;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131427397;
        public static final int viewfinder_border_width = 2131427398;
    }

    public static final class styleable {
        public static final int[] BarcodeScannerView = {2130968687, 2130968688, 2130968689, 2130968690, 2130968894, 2130969028, 2130969179, 2130969180, 2130969295, 2130969487, 2130969515, 2130969545};
        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;
    }
}
