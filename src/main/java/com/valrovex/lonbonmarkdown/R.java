package com.valrovex.lonbonmarkdown;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int textColor = 2130969889;

        public static int textSize = 2130969907;

        public static int pieCenterTextColor = 2130969562;

        public static int pieCenterTextSize = 2130969563;

        public static int pieChartColors = 2130969564;

        public static int pieChartHeight = 2130969565;

        public static int pieChartTextColor = 2130969566;

        public static int pieChartTextSize = 2130969567;

        public static int pieChartWidth = 2130969568;
    }

    public static final class color {
        private color() {}

        public static int black = 2131099711;

        public static int white = 2131100735;
    }

    public static final class dimen {
        private dimen() {}

        public static int dp_1 = 2131165350;

        public static int dp_10 = 2131165351;

        public static int dp_100 = 2131165352;

        public static int dp_1000 = 2131165353;

        public static int dp_1001 = 2131165354;

        public static int dp_1002 = 2131165355;

        public static int dp_1003 = 2131165356;

        public static int dp_1004 = 2131165357;

        public static int dp_1005 = 2131165358;

        public static int dp_1006 = 2131165359;

        public static int dp_1007 = 2131165360;

        public static int dp_1008 = 2131165361;

        public static int dp_1009 = 2131165362;

        public static int dp_101 = 2131165363;

        public static int dp_1010 = 2131165364;

        public static int dp_1011 = 2131165365;

        public static int dp_1012 = 2131165366;

        public static int dp_1013 = 2131165367;

        public static int dp_1014 = 2131165368;

        public static int dp_1015 = 2131165369;

        public static int dp_1016 = 2131165370;

        public static int dp_1017 = 2131165371;

        public static int dp_1018 = 2131165372;

        public static int dp_1019 = 2131165373;

        public static int dp_102 = 2131165374;

        public static int dp_1020 = 2131165375;

        public static int dp_1021 = 2131165376;

        public static int dp_1022 = 2131165377;

        public static int dp_1023 = 2131165378;

        public static int dp_1024 = 2131165379;

        public static int dp_1025 = 2131165380;

        public static int dp_1026 = 2131165381;

        public static int dp_1027 = 2131165382;

        public static int dp_1028 = 2131165383;

        public static int dp_1029 = 2131165384;

        public static int dp_103 = 2131165385;

        public static int dp_1030 = 2131165386;

        public static int dp_1031 = 2131165387;

        public static int dp_1032 = 2131165388;

        public static int dp_1033 = 2131165389;

        public static int dp_1034 = 2131165390;

        public static int dp_1035 = 2131165391;

        public static int dp_1036 = 2131165392;

        public static int dp_1037 = 2131165393;

        public static int dp_1038 = 2131165394;

        public static int dp_1039 = 2131165395;

        public static int dp_104 = 2131165396;

        public static int dp_1040 = 2131165397;

        public static int dp_1041 = 2131165398;

        public static int dp_1042 = 2131165399;

        public static int dp_1043 = 2131165400;

        public static int dp_1044 = 2131165401;

        public static int dp_1045 = 2131165402;

        public static int dp_1046 = 2131165403;

        public static int dp_1047 = 2131165404;

        public static int dp_1048 = 2131165405;

        public static int dp_1049 = 2131165406;

        public static int dp_105 = 2131165407;

        public static int dp_1050 = 2131165408;

        public static int dp_1051 = 2131165409;

        public static int dp_1052 = 2131165410;

        public static int dp_1053 = 2131165411;

        public static int dp_1054 = 2131165412;

        public static int dp_1055 = 2131165413;

        public static int dp_1056 = 2131165414;

        public static int dp_1057 = 2131165415;

        public static int dp_1058 = 2131165416;

        public static int dp_1059 = 2131165417;

        public static int dp_106 = 2131165418;

        public static int dp_1060 = 2131165419;

        public static int dp_1061 = 2131165420;

        public static int dp_1062 = 2131165421;

        public static int dp_1063 = 2131165422;

        public static int dp_1064 = 2131165423;

        public static int dp_1065 = 2131165424;

        public static int dp_1066 = 2131165425;

        public static int dp_1067 = 2131165426;

        public static int dp_1068 = 2131165427;

        public static int dp_1069 = 2131165428;

        public static int dp_107 = 2131165429;

        public static int dp_1070 = 2131165430;

        public static int dp_1071 = 2131165431;

        public static int dp_1072 = 2131165432;

        public static int dp_1073 = 2131165433;

        public static int dp_1074 = 2131165434;

        public static int dp_1075 = 2131165435;

        public static int dp_1076 = 2131165436;

        public static int dp_1077 = 2131165437;

        public static int dp_1078 = 2131165438;

        public static int dp_1079 = 2131165439;

        public static int dp_108 = 2131165440;

        public static int dp_1080 = 2131165441;

        public static int dp_1081 = 2131165442;

        public static int dp_1082 = 2131165443;

        public static int dp_1083 = 2131165444;

        public static int dp_1084 = 2131165445;

        public static int dp_1085 = 2131165446;

        public static int dp_1086 = 2131165447;

        public static int dp_1087 = 2131165448;

        public static int dp_1088 = 2131165449;

        public static int dp_1089 = 2131165450;

        public static int dp_109 = 2131165451;

        public static int dp_1090 = 2131165452;

        public static int dp_1091 = 2131165453;

        public static int dp_1092 = 2131165454;

        public static int dp_1093 = 2131165455;

        public static int dp_1094 = 2131165456;

        public static int dp_1095 = 2131165457;

        public static int dp_1096 = 2131165458;

        public static int dp_1097 = 2131165459;

        public static int dp_1098 = 2131165460;

        public static int dp_1099 = 2131165461;

        public static int dp_11 = 2131165462;

        public static int dp_110 = 2131165463;

        public static int dp_1100 = 2131165464;

        public static int dp_1101 = 2131165465;

        public static int dp_1102 = 2131165466;

        public static int dp_1103 = 2131165467;

        public static int dp_1104 = 2131165468;

        public static int dp_1105 = 2131165469;

        public static int dp_1106 = 2131165470;

        public static int dp_1107 = 2131165471;

        public static int dp_1108 = 2131165472;

        public static int dp_1109 = 2131165473;

        public static int dp_111 = 2131165474;

        public static int dp_1110 = 2131165475;

        public static int dp_1111 = 2131165476;

        public static int dp_1112 = 2131165477;

        public static int dp_1113 = 2131165478;

        public static int dp_1114 = 2131165479;

        public static int dp_1115 = 2131165480;

        public static int dp_1116 = 2131165481;

        public static int dp_1117 = 2131165482;

        public static int dp_1118 = 2131165483;

        public static int dp_1119 = 2131165484;

        public static int dp_112 = 2131165485;

        public static int dp_1120 = 2131165486;

        public static int dp_1121 = 2131165487;

        public static int dp_1122 = 2131165488;

        public static int dp_1123 = 2131165489;

        public static int dp_1124 = 2131165490;

        public static int dp_1125 = 2131165491;

        public static int dp_1126 = 2131165492;

        public static int dp_1127 = 2131165493;

        public static int dp_1128 = 2131165494;

        public static int dp_1129 = 2131165495;

        public static int dp_113 = 2131165496;

        public static int dp_1130 = 2131165497;

        public static int dp_1131 = 2131165498;

        public static int dp_1132 = 2131165499;

        public static int dp_1133 = 2131165500;

        public static int dp_1134 = 2131165501;

        public static int dp_1135 = 2131165502;

        public static int dp_1136 = 2131165503;

        public static int dp_1137 = 2131165504;

        public static int dp_1138 = 2131165505;

        public static int dp_1139 = 2131165506;

        public static int dp_114 = 2131165507;

        public static int dp_1140 = 2131165508;

        public static int dp_1141 = 2131165509;

        public static int dp_1142 = 2131165510;

        public static int dp_1143 = 2131165511;

        public static int dp_1144 = 2131165512;

        public static int dp_1145 = 2131165513;

        public static int dp_1146 = 2131165514;

        public static int dp_1147 = 2131165515;

        public static int dp_1148 = 2131165516;

        public static int dp_1149 = 2131165517;

        public static int dp_115 = 2131165518;

        public static int dp_1150 = 2131165519;

        public static int dp_1151 = 2131165520;

        public static int dp_1152 = 2131165521;

        public static int dp_1153 = 2131165522;

        public static int dp_1154 = 2131165523;

        public static int dp_1155 = 2131165524;

        public static int dp_1156 = 2131165525;

        public static int dp_1157 = 2131165526;

        public static int dp_1158 = 2131165527;

        public static int dp_1159 = 2131165528;

        public static int dp_116 = 2131165529;

        public static int dp_1160 = 2131165530;

        public static int dp_1161 = 2131165531;

        public static int dp_1162 = 2131165532;

        public static int dp_1163 = 2131165533;

        public static int dp_1164 = 2131165534;

        public static int dp_1165 = 2131165535;

        public static int dp_1166 = 2131165536;

        public static int dp_1167 = 2131165537;

        public static int dp_1168 = 2131165538;

        public static int dp_1169 = 2131165539;

        public static int dp_117 = 2131165540;

        public static int dp_1170 = 2131165541;

        public static int dp_1171 = 2131165542;

        public static int dp_1172 = 2131165543;

        public static int dp_1173 = 2131165544;

        public static int dp_1174 = 2131165545;

        public static int dp_1175 = 2131165546;

        public static int dp_1176 = 2131165547;

        public static int dp_1177 = 2131165548;

        public static int dp_1178 = 2131165549;

        public static int dp_1179 = 2131165550;

        public static int dp_118 = 2131165551;

        public static int dp_1180 = 2131165552;

        public static int dp_1181 = 2131165553;

        public static int dp_1182 = 2131165554;

        public static int dp_1183 = 2131165555;

        public static int dp_1184 = 2131165556;

        public static int dp_1185 = 2131165557;

        public static int dp_1186 = 2131165558;

        public static int dp_1187 = 2131165559;

        public static int dp_1188 = 2131165560;

        public static int dp_1189 = 2131165561;

        public static int dp_119 = 2131165562;

        public static int dp_1190 = 2131165563;

        public static int dp_1191 = 2131165564;

        public static int dp_1192 = 2131165565;

        public static int dp_1193 = 2131165566;

        public static int dp_1194 = 2131165567;

        public static int dp_1195 = 2131165568;

        public static int dp_1196 = 2131165569;

        public static int dp_1197 = 2131165570;

        public static int dp_1198 = 2131165571;

        public static int dp_1199 = 2131165572;

        public static int dp_12 = 2131165573;

        public static int dp_120 = 2131165574;

        public static int dp_1200 = 2131165575;

        public static int dp_1201 = 2131165576;

        public static int dp_1202 = 2131165577;

        public static int dp_1203 = 2131165578;

        public static int dp_1204 = 2131165579;

        public static int dp_1205 = 2131165580;

        public static int dp_1206 = 2131165581;

        public static int dp_1207 = 2131165582;

        public static int dp_1208 = 2131165583;

        public static int dp_1209 = 2131165584;

        public static int dp_121 = 2131165585;

        public static int dp_1210 = 2131165586;

        public static int dp_1211 = 2131165587;

        public static int dp_1212 = 2131165588;

        public static int dp_1213 = 2131165589;

        public static int dp_1214 = 2131165590;

        public static int dp_1215 = 2131165591;

        public static int dp_1216 = 2131165592;

        public static int dp_1217 = 2131165593;

        public static int dp_1218 = 2131165594;

        public static int dp_1219 = 2131165595;

        public static int dp_122 = 2131165596;

        public static int dp_1220 = 2131165597;

        public static int dp_1221 = 2131165598;

        public static int dp_1222 = 2131165599;

        public static int dp_1223 = 2131165600;

        public static int dp_1224 = 2131165601;

        public static int dp_1225 = 2131165602;

        public static int dp_1226 = 2131165603;

        public static int dp_1227 = 2131165604;

        public static int dp_1228 = 2131165605;

        public static int dp_1229 = 2131165606;

        public static int dp_123 = 2131165607;

        public static int dp_1230 = 2131165608;

        public static int dp_1231 = 2131165609;

        public static int dp_1232 = 2131165610;

        public static int dp_1233 = 2131165611;

        public static int dp_1234 = 2131165612;

        public static int dp_1235 = 2131165613;

        public static int dp_1236 = 2131165614;

        public static int dp_1237 = 2131165615;

        public static int dp_1238 = 2131165616;

        public static int dp_1239 = 2131165617;

        public static int dp_124 = 2131165618;

        public static int dp_1240 = 2131165619;

        public static int dp_1241 = 2131165620;

        public static int dp_1242 = 2131165621;

        public static int dp_1243 = 2131165622;

        public static int dp_1244 = 2131165623;

        public static int dp_1245 = 2131165624;

        public static int dp_1246 = 2131165625;

        public static int dp_1247 = 2131165626;

        public static int dp_1248 = 2131165627;

        public static int dp_1249 = 2131165628;

        public static int dp_125 = 2131165629;

        public static int dp_1250 = 2131165630;

        public static int dp_1251 = 2131165631;

        public static int dp_1252 = 2131165632;

        public static int dp_1253 = 2131165633;

        public static int dp_1254 = 2131165634;

        public static int dp_1255 = 2131165635;

        public static int dp_1256 = 2131165636;

        public static int dp_1257 = 2131165637;

        public static int dp_1258 = 2131165638;

        public static int dp_1259 = 2131165639;

        public static int dp_126 = 2131165640;

        public static int dp_1260 = 2131165641;

        public static int dp_1261 = 2131165642;

        public static int dp_1262 = 2131165643;

        public static int dp_1263 = 2131165644;

        public static int dp_1264 = 2131165645;

        public static int dp_1265 = 2131165646;

        public static int dp_1266 = 2131165647;

        public static int dp_1267 = 2131165648;

        public static int dp_1268 = 2131165649;

        public static int dp_1269 = 2131165650;

        public static int dp_127 = 2131165651;

        public static int dp_1270 = 2131165652;

        public static int dp_1271 = 2131165653;

        public static int dp_1272 = 2131165654;

        public static int dp_1273 = 2131165655;

        public static int dp_1274 = 2131165656;

        public static int dp_1275 = 2131165657;

        public static int dp_1276 = 2131165658;

        public static int dp_1277 = 2131165659;

        public static int dp_1278 = 2131165660;

        public static int dp_1279 = 2131165661;

        public static int dp_128 = 2131165662;

        public static int dp_1280 = 2131165663;

        public static int dp_1281 = 2131165664;

        public static int dp_1282 = 2131165665;

        public static int dp_1283 = 2131165666;

        public static int dp_1284 = 2131165667;

        public static int dp_1285 = 2131165668;

        public static int dp_1286 = 2131165669;

        public static int dp_1287 = 2131165670;

        public static int dp_1288 = 2131165671;

        public static int dp_1289 = 2131165672;

        public static int dp_129 = 2131165673;

        public static int dp_1290 = 2131165674;

        public static int dp_1291 = 2131165675;

        public static int dp_1292 = 2131165676;

        public static int dp_1293 = 2131165677;

        public static int dp_1294 = 2131165678;

        public static int dp_1295 = 2131165679;

        public static int dp_1296 = 2131165680;

        public static int dp_1297 = 2131165681;

        public static int dp_1298 = 2131165682;

        public static int dp_1299 = 2131165683;

        public static int dp_13 = 2131165684;

        public static int dp_130 = 2131165685;

        public static int dp_1300 = 2131165686;

        public static int dp_1301 = 2131165687;

        public static int dp_1302 = 2131165688;

        public static int dp_1303 = 2131165689;

        public static int dp_1304 = 2131165690;

        public static int dp_1305 = 2131165691;

        public static int dp_1306 = 2131165692;

        public static int dp_1307 = 2131165693;

        public static int dp_1308 = 2131165694;

        public static int dp_1309 = 2131165695;

        public static int dp_131 = 2131165696;

        public static int dp_1310 = 2131165697;

        public static int dp_1311 = 2131165698;

        public static int dp_1312 = 2131165699;

        public static int dp_1313 = 2131165700;

        public static int dp_1314 = 2131165701;

        public static int dp_1315 = 2131165702;

        public static int dp_1316 = 2131165703;

        public static int dp_1317 = 2131165704;

        public static int dp_1318 = 2131165705;

        public static int dp_1319 = 2131165706;

        public static int dp_132 = 2131165707;

        public static int dp_1320 = 2131165708;

        public static int dp_1321 = 2131165709;

        public static int dp_1322 = 2131165710;

        public static int dp_1323 = 2131165711;

        public static int dp_1324 = 2131165712;

        public static int dp_1325 = 2131165713;

        public static int dp_1326 = 2131165714;

        public static int dp_1327 = 2131165715;

        public static int dp_1328 = 2131165716;

        public static int dp_1329 = 2131165717;

        public static int dp_133 = 2131165718;

        public static int dp_1330 = 2131165719;

        public static int dp_1331 = 2131165720;

        public static int dp_1332 = 2131165721;

        public static int dp_1333 = 2131165722;

        public static int dp_1334 = 2131165723;

        public static int dp_1335 = 2131165724;

        public static int dp_1336 = 2131165725;

        public static int dp_1337 = 2131165726;

        public static int dp_1338 = 2131165727;

        public static int dp_1339 = 2131165728;

        public static int dp_134 = 2131165729;

        public static int dp_1340 = 2131165730;

        public static int dp_1341 = 2131165731;

        public static int dp_1342 = 2131165732;

        public static int dp_1343 = 2131165733;

        public static int dp_1344 = 2131165734;

        public static int dp_1345 = 2131165735;

        public static int dp_1346 = 2131165736;

        public static int dp_1347 = 2131165737;

        public static int dp_1348 = 2131165738;

        public static int dp_1349 = 2131165739;

        public static int dp_135 = 2131165740;

        public static int dp_1350 = 2131165741;

        public static int dp_1351 = 2131165742;

        public static int dp_1352 = 2131165743;

        public static int dp_1353 = 2131165744;

        public static int dp_1354 = 2131165745;

        public static int dp_1355 = 2131165746;

        public static int dp_1356 = 2131165747;

        public static int dp_1357 = 2131165748;

        public static int dp_1358 = 2131165749;

        public static int dp_1359 = 2131165750;

        public static int dp_136 = 2131165751;

        public static int dp_1360 = 2131165752;

        public static int dp_1361 = 2131165753;

        public static int dp_1362 = 2131165754;

        public static int dp_1363 = 2131165755;

        public static int dp_1364 = 2131165756;

        public static int dp_1365 = 2131165757;

        public static int dp_1366 = 2131165758;

        public static int dp_1367 = 2131165759;

        public static int dp_1368 = 2131165760;

        public static int dp_1369 = 2131165761;

        public static int dp_137 = 2131165762;

        public static int dp_1370 = 2131165763;

        public static int dp_1371 = 2131165764;

        public static int dp_1372 = 2131165765;

        public static int dp_1373 = 2131165766;

        public static int dp_1374 = 2131165767;

        public static int dp_1375 = 2131165768;

        public static int dp_1376 = 2131165769;

        public static int dp_1377 = 2131165770;

        public static int dp_1378 = 2131165771;

        public static int dp_1379 = 2131165772;

        public static int dp_138 = 2131165773;

        public static int dp_1380 = 2131165774;

        public static int dp_1381 = 2131165775;

        public static int dp_1382 = 2131165776;

        public static int dp_1383 = 2131165777;

        public static int dp_1384 = 2131165778;

        public static int dp_1385 = 2131165779;

        public static int dp_1386 = 2131165780;

        public static int dp_1387 = 2131165781;

        public static int dp_1388 = 2131165782;

        public static int dp_1389 = 2131165783;

        public static int dp_139 = 2131165784;

        public static int dp_1390 = 2131165785;

        public static int dp_1391 = 2131165786;

        public static int dp_1392 = 2131165787;

        public static int dp_1393 = 2131165788;

        public static int dp_1394 = 2131165789;

        public static int dp_1395 = 2131165790;

        public static int dp_1396 = 2131165791;

        public static int dp_1397 = 2131165792;

        public static int dp_1398 = 2131165793;

        public static int dp_1399 = 2131165794;

        public static int dp_14 = 2131165795;

        public static int dp_140 = 2131165796;

        public static int dp_1400 = 2131165797;

        public static int dp_1401 = 2131165798;

        public static int dp_1402 = 2131165799;

        public static int dp_1403 = 2131165800;

        public static int dp_1404 = 2131165801;

        public static int dp_1405 = 2131165802;

        public static int dp_1406 = 2131165803;

        public static int dp_1407 = 2131165804;

        public static int dp_1408 = 2131165805;

        public static int dp_1409 = 2131165806;

        public static int dp_141 = 2131165807;

        public static int dp_1410 = 2131165808;

        public static int dp_1411 = 2131165809;

        public static int dp_1412 = 2131165810;

        public static int dp_1413 = 2131165811;

        public static int dp_1414 = 2131165812;

        public static int dp_1415 = 2131165813;

        public static int dp_1416 = 2131165814;

        public static int dp_1417 = 2131165815;

        public static int dp_1418 = 2131165816;

        public static int dp_1419 = 2131165817;

        public static int dp_142 = 2131165818;

        public static int dp_1420 = 2131165819;

        public static int dp_1421 = 2131165820;

        public static int dp_1422 = 2131165821;

        public static int dp_1423 = 2131165822;

        public static int dp_1424 = 2131165823;

        public static int dp_1425 = 2131165824;

        public static int dp_1426 = 2131165825;

        public static int dp_1427 = 2131165826;

        public static int dp_1428 = 2131165827;

        public static int dp_1429 = 2131165828;

        public static int dp_143 = 2131165829;

        public static int dp_1430 = 2131165830;

        public static int dp_1431 = 2131165831;

        public static int dp_1432 = 2131165832;

        public static int dp_1433 = 2131165833;

        public static int dp_1434 = 2131165834;

        public static int dp_1435 = 2131165835;

        public static int dp_1436 = 2131165836;

        public static int dp_1437 = 2131165837;

        public static int dp_1438 = 2131165838;

        public static int dp_1439 = 2131165839;

        public static int dp_144 = 2131165840;

        public static int dp_1440 = 2131165841;

        public static int dp_1441 = 2131165842;

        public static int dp_1442 = 2131165843;

        public static int dp_1443 = 2131165844;

        public static int dp_1444 = 2131165845;

        public static int dp_1445 = 2131165846;

        public static int dp_1446 = 2131165847;

        public static int dp_1447 = 2131165848;

        public static int dp_1448 = 2131165849;

        public static int dp_1449 = 2131165850;

        public static int dp_145 = 2131165851;

        public static int dp_1450 = 2131165852;

        public static int dp_1451 = 2131165853;

        public static int dp_1452 = 2131165854;

        public static int dp_1453 = 2131165855;

        public static int dp_1454 = 2131165856;

        public static int dp_1455 = 2131165857;

        public static int dp_1456 = 2131165858;

        public static int dp_1457 = 2131165859;

        public static int dp_1458 = 2131165860;

        public static int dp_1459 = 2131165861;

        public static int dp_146 = 2131165862;

        public static int dp_1460 = 2131165863;

        public static int dp_1461 = 2131165864;

        public static int dp_1462 = 2131165865;

        public static int dp_1463 = 2131165866;

        public static int dp_1464 = 2131165867;

        public static int dp_1465 = 2131165868;

        public static int dp_1466 = 2131165869;

        public static int dp_1467 = 2131165870;

        public static int dp_1468 = 2131165871;

        public static int dp_1469 = 2131165872;

        public static int dp_147 = 2131165873;

        public static int dp_1470 = 2131165874;

        public static int dp_1471 = 2131165875;

        public static int dp_1472 = 2131165876;

        public static int dp_1473 = 2131165877;

        public static int dp_1474 = 2131165878;

        public static int dp_1475 = 2131165879;

        public static int dp_1476 = 2131165880;

        public static int dp_1477 = 2131165881;

        public static int dp_1478 = 2131165882;

        public static int dp_1479 = 2131165883;

        public static int dp_148 = 2131165884;

        public static int dp_1480 = 2131165885;

        public static int dp_1481 = 2131165886;

        public static int dp_1482 = 2131165887;

        public static int dp_1483 = 2131165888;

        public static int dp_1484 = 2131165889;

        public static int dp_1485 = 2131165890;

        public static int dp_1486 = 2131165891;

        public static int dp_1487 = 2131165892;

        public static int dp_1488 = 2131165893;

        public static int dp_1489 = 2131165894;

        public static int dp_149 = 2131165895;

        public static int dp_1490 = 2131165896;

        public static int dp_1491 = 2131165897;

        public static int dp_1492 = 2131165898;

        public static int dp_1493 = 2131165899;

        public static int dp_1494 = 2131165900;

        public static int dp_1495 = 2131165901;

        public static int dp_1496 = 2131165902;

        public static int dp_1497 = 2131165903;

        public static int dp_1498 = 2131165904;

        public static int dp_1499 = 2131165905;

        public static int dp_15 = 2131165906;

        public static int dp_150 = 2131165907;

        public static int dp_1500 = 2131165908;

        public static int dp_1501 = 2131165909;

        public static int dp_1502 = 2131165910;

        public static int dp_1503 = 2131165911;

        public static int dp_1504 = 2131165912;

        public static int dp_1505 = 2131165913;

        public static int dp_1506 = 2131165914;

        public static int dp_1507 = 2131165915;

        public static int dp_1508 = 2131165916;

        public static int dp_1509 = 2131165917;

        public static int dp_151 = 2131165918;

        public static int dp_1510 = 2131165919;

        public static int dp_1511 = 2131165920;

        public static int dp_1512 = 2131165921;

        public static int dp_1513 = 2131165922;

        public static int dp_1514 = 2131165923;

        public static int dp_1515 = 2131165924;

        public static int dp_1516 = 2131165925;

        public static int dp_1517 = 2131165926;

        public static int dp_1518 = 2131165927;

        public static int dp_1519 = 2131165928;

        public static int dp_152 = 2131165929;

        public static int dp_1520 = 2131165930;

        public static int dp_1521 = 2131165931;

        public static int dp_1522 = 2131165932;

        public static int dp_1523 = 2131165933;

        public static int dp_1524 = 2131165934;

        public static int dp_1525 = 2131165935;

        public static int dp_1526 = 2131165936;

        public static int dp_1527 = 2131165937;

        public static int dp_1528 = 2131165938;

        public static int dp_1529 = 2131165939;

        public static int dp_153 = 2131165940;

        public static int dp_1530 = 2131165941;

        public static int dp_1531 = 2131165942;

        public static int dp_1532 = 2131165943;

        public static int dp_1533 = 2131165944;

        public static int dp_1534 = 2131165945;

        public static int dp_1535 = 2131165946;

        public static int dp_1536 = 2131165947;

        public static int dp_1537 = 2131165948;

        public static int dp_1538 = 2131165949;

        public static int dp_1539 = 2131165950;

        public static int dp_154 = 2131165951;

        public static int dp_1540 = 2131165952;

        public static int dp_1541 = 2131165953;

        public static int dp_1542 = 2131165954;

        public static int dp_1543 = 2131165955;

        public static int dp_1544 = 2131165956;

        public static int dp_1545 = 2131165957;

        public static int dp_1546 = 2131165958;

        public static int dp_1547 = 2131165959;

        public static int dp_1548 = 2131165960;

        public static int dp_1549 = 2131165961;

        public static int dp_155 = 2131165962;

        public static int dp_1550 = 2131165963;

        public static int dp_1551 = 2131165964;

        public static int dp_1552 = 2131165965;

        public static int dp_1553 = 2131165966;

        public static int dp_1554 = 2131165967;

        public static int dp_1555 = 2131165968;

        public static int dp_1556 = 2131165969;

        public static int dp_1557 = 2131165970;

        public static int dp_1558 = 2131165971;

        public static int dp_1559 = 2131165972;

        public static int dp_156 = 2131165973;

        public static int dp_1560 = 2131165974;

        public static int dp_1561 = 2131165975;

        public static int dp_1562 = 2131165976;

        public static int dp_1563 = 2131165977;

        public static int dp_1564 = 2131165978;

        public static int dp_1565 = 2131165979;

        public static int dp_1566 = 2131165980;

        public static int dp_1567 = 2131165981;

        public static int dp_1568 = 2131165982;

        public static int dp_1569 = 2131165983;

        public static int dp_157 = 2131165984;

        public static int dp_1570 = 2131165985;

        public static int dp_1571 = 2131165986;

        public static int dp_1572 = 2131165987;

        public static int dp_1573 = 2131165988;

        public static int dp_1574 = 2131165989;

        public static int dp_1575 = 2131165990;

        public static int dp_1576 = 2131165991;

        public static int dp_1577 = 2131165992;

        public static int dp_1578 = 2131165993;

        public static int dp_1579 = 2131165994;

        public static int dp_158 = 2131165995;

        public static int dp_1580 = 2131165996;

        public static int dp_1581 = 2131165997;

        public static int dp_1582 = 2131165998;

        public static int dp_1583 = 2131165999;

        public static int dp_1584 = 2131166000;

        public static int dp_1585 = 2131166001;

        public static int dp_1586 = 2131166002;

        public static int dp_1587 = 2131166003;

        public static int dp_1588 = 2131166004;

        public static int dp_1589 = 2131166005;

        public static int dp_159 = 2131166006;

        public static int dp_1590 = 2131166007;

        public static int dp_1591 = 2131166008;

        public static int dp_1592 = 2131166009;

        public static int dp_1593 = 2131166010;

        public static int dp_1594 = 2131166011;

        public static int dp_1595 = 2131166012;

        public static int dp_1596 = 2131166013;

        public static int dp_1597 = 2131166014;

        public static int dp_1598 = 2131166015;

        public static int dp_1599 = 2131166016;

        public static int dp_16 = 2131166017;

        public static int dp_160 = 2131166018;

        public static int dp_1600 = 2131166019;

        public static int dp_1601 = 2131166020;

        public static int dp_1602 = 2131166021;

        public static int dp_1603 = 2131166022;

        public static int dp_1604 = 2131166023;

        public static int dp_1605 = 2131166024;

        public static int dp_1606 = 2131166025;

        public static int dp_1607 = 2131166026;

        public static int dp_1608 = 2131166027;

        public static int dp_1609 = 2131166028;

        public static int dp_161 = 2131166029;

        public static int dp_1610 = 2131166030;

        public static int dp_1611 = 2131166031;

        public static int dp_1612 = 2131166032;

        public static int dp_1613 = 2131166033;

        public static int dp_1614 = 2131166034;

        public static int dp_1615 = 2131166035;

        public static int dp_1616 = 2131166036;

        public static int dp_1617 = 2131166037;

        public static int dp_1618 = 2131166038;

        public static int dp_1619 = 2131166039;

        public static int dp_162 = 2131166040;

        public static int dp_1620 = 2131166041;

        public static int dp_1621 = 2131166042;

        public static int dp_1622 = 2131166043;

        public static int dp_1623 = 2131166044;

        public static int dp_1624 = 2131166045;

        public static int dp_1625 = 2131166046;

        public static int dp_1626 = 2131166047;

        public static int dp_1627 = 2131166048;

        public static int dp_1628 = 2131166049;

        public static int dp_1629 = 2131166050;

        public static int dp_163 = 2131166051;

        public static int dp_1630 = 2131166052;

        public static int dp_1631 = 2131166053;

        public static int dp_1632 = 2131166054;

        public static int dp_1633 = 2131166055;

        public static int dp_1634 = 2131166056;

        public static int dp_1635 = 2131166057;

        public static int dp_1636 = 2131166058;

        public static int dp_1637 = 2131166059;

        public static int dp_1638 = 2131166060;

        public static int dp_1639 = 2131166061;

        public static int dp_164 = 2131166062;

        public static int dp_1640 = 2131166063;

        public static int dp_1641 = 2131166064;

        public static int dp_1642 = 2131166065;

        public static int dp_1643 = 2131166066;

        public static int dp_1644 = 2131166067;

        public static int dp_1645 = 2131166068;

        public static int dp_1646 = 2131166069;

        public static int dp_1647 = 2131166070;

        public static int dp_1648 = 2131166071;

        public static int dp_1649 = 2131166072;

        public static int dp_165 = 2131166073;

        public static int dp_1650 = 2131166074;

        public static int dp_1651 = 2131166075;

        public static int dp_1652 = 2131166076;

        public static int dp_1653 = 2131166077;

        public static int dp_1654 = 2131166078;

        public static int dp_1655 = 2131166079;

        public static int dp_1656 = 2131166080;

        public static int dp_1657 = 2131166081;

        public static int dp_1658 = 2131166082;

        public static int dp_1659 = 2131166083;

        public static int dp_166 = 2131166084;

        public static int dp_1660 = 2131166085;

        public static int dp_1661 = 2131166086;

        public static int dp_1662 = 2131166087;

        public static int dp_1663 = 2131166088;

        public static int dp_1664 = 2131166089;

        public static int dp_1665 = 2131166090;

        public static int dp_1666 = 2131166091;

        public static int dp_1667 = 2131166092;

        public static int dp_1668 = 2131166093;

        public static int dp_1669 = 2131166094;

        public static int dp_167 = 2131166095;

        public static int dp_1670 = 2131166096;

        public static int dp_1671 = 2131166097;

        public static int dp_1672 = 2131166098;

        public static int dp_1673 = 2131166099;

        public static int dp_1674 = 2131166100;

        public static int dp_1675 = 2131166101;

        public static int dp_1676 = 2131166102;

        public static int dp_1677 = 2131166103;

        public static int dp_1678 = 2131166104;

        public static int dp_1679 = 2131166105;

        public static int dp_168 = 2131166106;

        public static int dp_1680 = 2131166107;

        public static int dp_1681 = 2131166108;

        public static int dp_1682 = 2131166109;

        public static int dp_1683 = 2131166110;

        public static int dp_1684 = 2131166111;

        public static int dp_1685 = 2131166112;

        public static int dp_1686 = 2131166113;

        public static int dp_1687 = 2131166114;

        public static int dp_1688 = 2131166115;

        public static int dp_1689 = 2131166116;

        public static int dp_169 = 2131166117;

        public static int dp_1690 = 2131166118;

        public static int dp_1691 = 2131166119;

        public static int dp_1692 = 2131166120;

        public static int dp_1693 = 2131166121;

        public static int dp_1694 = 2131166122;

        public static int dp_1695 = 2131166123;

        public static int dp_1696 = 2131166124;

        public static int dp_1697 = 2131166125;

        public static int dp_1698 = 2131166126;

        public static int dp_1699 = 2131166127;

        public static int dp_17 = 2131166128;

        public static int dp_170 = 2131166129;

        public static int dp_1700 = 2131166130;

        public static int dp_1701 = 2131166131;

        public static int dp_1702 = 2131166132;

        public static int dp_1703 = 2131166133;

        public static int dp_1704 = 2131166134;

        public static int dp_1705 = 2131166135;

        public static int dp_1706 = 2131166136;

        public static int dp_1707 = 2131166137;

        public static int dp_1708 = 2131166138;

        public static int dp_1709 = 2131166139;

        public static int dp_171 = 2131166140;

        public static int dp_1710 = 2131166141;

        public static int dp_1711 = 2131166142;

        public static int dp_1712 = 2131166143;

        public static int dp_1713 = 2131166144;

        public static int dp_1714 = 2131166145;

        public static int dp_1715 = 2131166146;

        public static int dp_1716 = 2131166147;

        public static int dp_1717 = 2131166148;

        public static int dp_1718 = 2131166149;

        public static int dp_1719 = 2131166150;

        public static int dp_172 = 2131166151;

        public static int dp_1720 = 2131166152;

        public static int dp_1721 = 2131166153;

        public static int dp_1722 = 2131166154;

        public static int dp_1723 = 2131166155;

        public static int dp_1724 = 2131166156;

        public static int dp_1725 = 2131166157;

        public static int dp_1726 = 2131166158;

        public static int dp_1727 = 2131166159;

        public static int dp_1728 = 2131166160;

        public static int dp_1729 = 2131166161;

        public static int dp_173 = 2131166162;

        public static int dp_1730 = 2131166163;

        public static int dp_1731 = 2131166164;

        public static int dp_1732 = 2131166165;

        public static int dp_1733 = 2131166166;

        public static int dp_1734 = 2131166167;

        public static int dp_1735 = 2131166168;

        public static int dp_1736 = 2131166169;

        public static int dp_1737 = 2131166170;

        public static int dp_1738 = 2131166171;

        public static int dp_1739 = 2131166172;

        public static int dp_174 = 2131166173;

        public static int dp_1740 = 2131166174;

        public static int dp_1741 = 2131166175;

        public static int dp_1742 = 2131166176;

        public static int dp_1743 = 2131166177;

        public static int dp_1744 = 2131166178;

        public static int dp_1745 = 2131166179;

        public static int dp_1746 = 2131166180;

        public static int dp_1747 = 2131166181;

        public static int dp_1748 = 2131166182;

        public static int dp_1749 = 2131166183;

        public static int dp_175 = 2131166184;

        public static int dp_1750 = 2131166185;

        public static int dp_1751 = 2131166186;

        public static int dp_1752 = 2131166187;

        public static int dp_1753 = 2131166188;

        public static int dp_1754 = 2131166189;

        public static int dp_1755 = 2131166190;

        public static int dp_1756 = 2131166191;

        public static int dp_1757 = 2131166192;

        public static int dp_1758 = 2131166193;

        public static int dp_1759 = 2131166194;

        public static int dp_176 = 2131166195;

        public static int dp_1760 = 2131166196;

        public static int dp_1761 = 2131166197;

        public static int dp_1762 = 2131166198;

        public static int dp_1763 = 2131166199;

        public static int dp_1764 = 2131166200;

        public static int dp_1765 = 2131166201;

        public static int dp_1766 = 2131166202;

        public static int dp_1767 = 2131166203;

        public static int dp_1768 = 2131166204;

        public static int dp_1769 = 2131166205;

        public static int dp_177 = 2131166206;

        public static int dp_1770 = 2131166207;

        public static int dp_1771 = 2131166208;

        public static int dp_1772 = 2131166209;

        public static int dp_1773 = 2131166210;

        public static int dp_1774 = 2131166211;

        public static int dp_1775 = 2131166212;

        public static int dp_1776 = 2131166213;

        public static int dp_1777 = 2131166214;

        public static int dp_1778 = 2131166215;

        public static int dp_1779 = 2131166216;

        public static int dp_178 = 2131166217;

        public static int dp_1780 = 2131166218;

        public static int dp_1781 = 2131166219;

        public static int dp_1782 = 2131166220;

        public static int dp_1783 = 2131166221;

        public static int dp_1784 = 2131166222;

        public static int dp_1785 = 2131166223;

        public static int dp_1786 = 2131166224;

        public static int dp_1787 = 2131166225;

        public static int dp_1788 = 2131166226;

        public static int dp_1789 = 2131166227;

        public static int dp_179 = 2131166228;

        public static int dp_1790 = 2131166229;

        public static int dp_1791 = 2131166230;

        public static int dp_1792 = 2131166231;

        public static int dp_1793 = 2131166232;

        public static int dp_1794 = 2131166233;

        public static int dp_1795 = 2131166234;

        public static int dp_1796 = 2131166235;

        public static int dp_1797 = 2131166236;

        public static int dp_1798 = 2131166237;

        public static int dp_1799 = 2131166238;

        public static int dp_18 = 2131166239;

        public static int dp_180 = 2131166240;

        public static int dp_1800 = 2131166241;

        public static int dp_1801 = 2131166242;

        public static int dp_1802 = 2131166243;

        public static int dp_1803 = 2131166244;

        public static int dp_1804 = 2131166245;

        public static int dp_1805 = 2131166246;

        public static int dp_1806 = 2131166247;

        public static int dp_1807 = 2131166248;

        public static int dp_1808 = 2131166249;

        public static int dp_1809 = 2131166250;

        public static int dp_181 = 2131166251;

        public static int dp_1810 = 2131166252;

        public static int dp_1811 = 2131166253;

        public static int dp_1812 = 2131166254;

        public static int dp_1813 = 2131166255;

        public static int dp_1814 = 2131166256;

        public static int dp_1815 = 2131166257;

        public static int dp_1816 = 2131166258;

        public static int dp_1817 = 2131166259;

        public static int dp_1818 = 2131166260;

        public static int dp_1819 = 2131166261;

        public static int dp_182 = 2131166262;

        public static int dp_1820 = 2131166263;

        public static int dp_1821 = 2131166264;

        public static int dp_1822 = 2131166265;

        public static int dp_1823 = 2131166266;

        public static int dp_1824 = 2131166267;

        public static int dp_1825 = 2131166268;

        public static int dp_1826 = 2131166269;

        public static int dp_1827 = 2131166270;

        public static int dp_1828 = 2131166271;

        public static int dp_1829 = 2131166272;

        public static int dp_183 = 2131166273;

        public static int dp_1830 = 2131166274;

        public static int dp_1831 = 2131166275;

        public static int dp_1832 = 2131166276;

        public static int dp_1833 = 2131166277;

        public static int dp_1834 = 2131166278;

        public static int dp_1835 = 2131166279;

        public static int dp_1836 = 2131166280;

        public static int dp_1837 = 2131166281;

        public static int dp_1838 = 2131166282;

        public static int dp_1839 = 2131166283;

        public static int dp_184 = 2131166284;

        public static int dp_1840 = 2131166285;

        public static int dp_1841 = 2131166286;

        public static int dp_1842 = 2131166287;

        public static int dp_1843 = 2131166288;

        public static int dp_1844 = 2131166289;

        public static int dp_1845 = 2131166290;

        public static int dp_1846 = 2131166291;

        public static int dp_1847 = 2131166292;

        public static int dp_1848 = 2131166293;

        public static int dp_1849 = 2131166294;

        public static int dp_185 = 2131166295;

        public static int dp_1850 = 2131166296;

        public static int dp_1851 = 2131166297;

        public static int dp_1852 = 2131166298;

        public static int dp_1853 = 2131166299;

        public static int dp_1854 = 2131166300;

        public static int dp_1855 = 2131166301;

        public static int dp_1856 = 2131166302;

        public static int dp_1857 = 2131166303;

        public static int dp_1858 = 2131166304;

        public static int dp_1859 = 2131166305;

        public static int dp_186 = 2131166306;

        public static int dp_1860 = 2131166307;

        public static int dp_1861 = 2131166308;

        public static int dp_1862 = 2131166309;

        public static int dp_1863 = 2131166310;

        public static int dp_1864 = 2131166311;

        public static int dp_1865 = 2131166312;

        public static int dp_1866 = 2131166313;

        public static int dp_1867 = 2131166314;

        public static int dp_1868 = 2131166315;

        public static int dp_1869 = 2131166316;

        public static int dp_187 = 2131166317;

        public static int dp_1870 = 2131166318;

        public static int dp_1871 = 2131166319;

        public static int dp_1872 = 2131166320;

        public static int dp_1873 = 2131166321;

        public static int dp_1874 = 2131166322;

        public static int dp_1875 = 2131166323;

        public static int dp_1876 = 2131166324;

        public static int dp_1877 = 2131166325;

        public static int dp_1878 = 2131166326;

        public static int dp_1879 = 2131166327;

        public static int dp_188 = 2131166328;

        public static int dp_1880 = 2131166329;

        public static int dp_1881 = 2131166330;

        public static int dp_1882 = 2131166331;

        public static int dp_1883 = 2131166332;

        public static int dp_1884 = 2131166333;

        public static int dp_1885 = 2131166334;

        public static int dp_1886 = 2131166335;

        public static int dp_1887 = 2131166336;

        public static int dp_1888 = 2131166337;

        public static int dp_1889 = 2131166338;

        public static int dp_189 = 2131166339;

        public static int dp_1890 = 2131166340;

        public static int dp_1891 = 2131166341;

        public static int dp_1892 = 2131166342;

        public static int dp_1893 = 2131166343;

        public static int dp_1894 = 2131166344;

        public static int dp_1895 = 2131166345;

        public static int dp_1896 = 2131166346;

        public static int dp_1897 = 2131166347;

        public static int dp_1898 = 2131166348;

        public static int dp_1899 = 2131166349;

        public static int dp_19 = 2131166350;

        public static int dp_190 = 2131166351;

        public static int dp_1900 = 2131166352;

        public static int dp_1901 = 2131166353;

        public static int dp_1902 = 2131166354;

        public static int dp_1903 = 2131166355;

        public static int dp_1904 = 2131166356;

        public static int dp_1905 = 2131166357;

        public static int dp_1906 = 2131166358;

        public static int dp_1907 = 2131166359;

        public static int dp_1908 = 2131166360;

        public static int dp_1909 = 2131166361;

        public static int dp_191 = 2131166362;

        public static int dp_1910 = 2131166363;

        public static int dp_1911 = 2131166364;

        public static int dp_1912 = 2131166365;

        public static int dp_1913 = 2131166366;

        public static int dp_1914 = 2131166367;

        public static int dp_1915 = 2131166368;

        public static int dp_1916 = 2131166369;

        public static int dp_1917 = 2131166370;

        public static int dp_1918 = 2131166371;

        public static int dp_1919 = 2131166372;

        public static int dp_192 = 2131166373;

        public static int dp_1920 = 2131166374;

        public static int dp_193 = 2131166375;

        public static int dp_194 = 2131166376;

        public static int dp_195 = 2131166377;

        public static int dp_196 = 2131166378;

        public static int dp_197 = 2131166379;

        public static int dp_198 = 2131166380;

        public static int dp_199 = 2131166381;

        public static int dp_2 = 2131166382;

        public static int dp_20 = 2131166383;

        public static int dp_200 = 2131166384;

        public static int dp_201 = 2131166385;

        public static int dp_202 = 2131166386;

        public static int dp_203 = 2131166387;

        public static int dp_204 = 2131166388;

        public static int dp_205 = 2131166389;

        public static int dp_206 = 2131166390;

        public static int dp_207 = 2131166391;

        public static int dp_208 = 2131166392;

        public static int dp_209 = 2131166393;

        public static int dp_21 = 2131166394;

        public static int dp_210 = 2131166395;

        public static int dp_211 = 2131166396;

        public static int dp_212 = 2131166397;

        public static int dp_213 = 2131166398;

        public static int dp_214 = 2131166399;

        public static int dp_215 = 2131166400;

        public static int dp_216 = 2131166401;

        public static int dp_217 = 2131166402;

        public static int dp_218 = 2131166403;

        public static int dp_219 = 2131166404;

        public static int dp_22 = 2131166405;

        public static int dp_220 = 2131166406;

        public static int dp_221 = 2131166407;

        public static int dp_222 = 2131166408;

        public static int dp_223 = 2131166409;

        public static int dp_224 = 2131166410;

        public static int dp_225 = 2131166411;

        public static int dp_226 = 2131166412;

        public static int dp_227 = 2131166413;

        public static int dp_228 = 2131166414;

        public static int dp_229 = 2131166415;

        public static int dp_23 = 2131166416;

        public static int dp_230 = 2131166417;

        public static int dp_231 = 2131166418;

        public static int dp_232 = 2131166419;

        public static int dp_233 = 2131166420;

        public static int dp_234 = 2131166421;

        public static int dp_235 = 2131166422;

        public static int dp_236 = 2131166423;

        public static int dp_237 = 2131166424;

        public static int dp_238 = 2131166425;

        public static int dp_239 = 2131166426;

        public static int dp_24 = 2131166427;

        public static int dp_240 = 2131166428;

        public static int dp_241 = 2131166429;

        public static int dp_242 = 2131166430;

        public static int dp_243 = 2131166431;

        public static int dp_244 = 2131166432;

        public static int dp_245 = 2131166433;

        public static int dp_246 = 2131166434;

        public static int dp_247 = 2131166435;

        public static int dp_248 = 2131166436;

        public static int dp_249 = 2131166437;

        public static int dp_25 = 2131166438;

        public static int dp_250 = 2131166439;

        public static int dp_251 = 2131166440;

        public static int dp_252 = 2131166441;

        public static int dp_253 = 2131166442;

        public static int dp_254 = 2131166443;

        public static int dp_255 = 2131166444;

        public static int dp_256 = 2131166445;

        public static int dp_257 = 2131166446;

        public static int dp_258 = 2131166447;

        public static int dp_259 = 2131166448;

        public static int dp_26 = 2131166449;

        public static int dp_260 = 2131166450;

        public static int dp_261 = 2131166451;

        public static int dp_262 = 2131166452;

        public static int dp_263 = 2131166453;

        public static int dp_264 = 2131166454;

        public static int dp_265 = 2131166455;

        public static int dp_266 = 2131166456;

        public static int dp_267 = 2131166457;

        public static int dp_268 = 2131166458;

        public static int dp_269 = 2131166459;

        public static int dp_27 = 2131166460;

        public static int dp_270 = 2131166461;

        public static int dp_271 = 2131166462;

        public static int dp_272 = 2131166463;

        public static int dp_273 = 2131166464;

        public static int dp_274 = 2131166465;

        public static int dp_275 = 2131166466;

        public static int dp_276 = 2131166467;

        public static int dp_277 = 2131166468;

        public static int dp_278 = 2131166469;

        public static int dp_279 = 2131166470;

        public static int dp_28 = 2131166471;

        public static int dp_280 = 2131166472;

        public static int dp_281 = 2131166473;

        public static int dp_282 = 2131166474;

        public static int dp_283 = 2131166475;

        public static int dp_284 = 2131166476;

        public static int dp_285 = 2131166477;

        public static int dp_286 = 2131166478;

        public static int dp_287 = 2131166479;

        public static int dp_288 = 2131166480;

        public static int dp_289 = 2131166481;

        public static int dp_29 = 2131166482;

        public static int dp_290 = 2131166483;

        public static int dp_291 = 2131166484;

        public static int dp_292 = 2131166485;

        public static int dp_293 = 2131166486;

        public static int dp_294 = 2131166487;

        public static int dp_295 = 2131166488;

        public static int dp_296 = 2131166489;

        public static int dp_297 = 2131166490;

        public static int dp_298 = 2131166491;

        public static int dp_299 = 2131166492;

        public static int dp_3 = 2131166493;

        public static int dp_30 = 2131166494;

        public static int dp_300 = 2131166495;

        public static int dp_301 = 2131166496;

        public static int dp_302 = 2131166497;

        public static int dp_303 = 2131166498;

        public static int dp_304 = 2131166499;

        public static int dp_305 = 2131166500;

        public static int dp_306 = 2131166501;

        public static int dp_307 = 2131166502;

        public static int dp_308 = 2131166503;

        public static int dp_309 = 2131166504;

        public static int dp_31 = 2131166505;

        public static int dp_310 = 2131166506;

        public static int dp_311 = 2131166507;

        public static int dp_312 = 2131166508;

        public static int dp_313 = 2131166509;

        public static int dp_314 = 2131166510;

        public static int dp_315 = 2131166511;

        public static int dp_316 = 2131166512;

        public static int dp_317 = 2131166513;

        public static int dp_318 = 2131166514;

        public static int dp_319 = 2131166515;

        public static int dp_32 = 2131166516;

        public static int dp_320 = 2131166517;

        public static int dp_321 = 2131166518;

        public static int dp_322 = 2131166519;

        public static int dp_323 = 2131166520;

        public static int dp_324 = 2131166521;

        public static int dp_325 = 2131166522;

        public static int dp_326 = 2131166523;

        public static int dp_327 = 2131166524;

        public static int dp_328 = 2131166525;

        public static int dp_329 = 2131166526;

        public static int dp_33 = 2131166527;

        public static int dp_330 = 2131166528;

        public static int dp_331 = 2131166529;

        public static int dp_332 = 2131166530;

        public static int dp_333 = 2131166531;

        public static int dp_334 = 2131166532;

        public static int dp_335 = 2131166533;

        public static int dp_336 = 2131166534;

        public static int dp_337 = 2131166535;

        public static int dp_338 = 2131166536;

        public static int dp_339 = 2131166537;

        public static int dp_34 = 2131166538;

        public static int dp_340 = 2131166539;

        public static int dp_341 = 2131166540;

        public static int dp_342 = 2131166541;

        public static int dp_343 = 2131166542;

        public static int dp_344 = 2131166543;

        public static int dp_345 = 2131166544;

        public static int dp_346 = 2131166545;

        public static int dp_347 = 2131166546;

        public static int dp_348 = 2131166547;

        public static int dp_349 = 2131166548;

        public static int dp_35 = 2131166549;

        public static int dp_350 = 2131166550;

        public static int dp_351 = 2131166551;

        public static int dp_352 = 2131166552;

        public static int dp_353 = 2131166553;

        public static int dp_354 = 2131166554;

        public static int dp_355 = 2131166555;

        public static int dp_356 = 2131166556;

        public static int dp_357 = 2131166557;

        public static int dp_358 = 2131166558;

        public static int dp_359 = 2131166559;

        public static int dp_36 = 2131166560;

        public static int dp_360 = 2131166561;

        public static int dp_361 = 2131166562;

        public static int dp_362 = 2131166563;

        public static int dp_363 = 2131166564;

        public static int dp_364 = 2131166565;

        public static int dp_365 = 2131166566;

        public static int dp_366 = 2131166567;

        public static int dp_367 = 2131166568;

        public static int dp_368 = 2131166569;

        public static int dp_369 = 2131166570;

        public static int dp_37 = 2131166571;

        public static int dp_370 = 2131166572;

        public static int dp_371 = 2131166573;

        public static int dp_372 = 2131166574;

        public static int dp_373 = 2131166575;

        public static int dp_374 = 2131166576;

        public static int dp_375 = 2131166577;

        public static int dp_376 = 2131166578;

        public static int dp_377 = 2131166579;

        public static int dp_378 = 2131166580;

        public static int dp_379 = 2131166581;

        public static int dp_38 = 2131166582;

        public static int dp_380 = 2131166583;

        public static int dp_381 = 2131166584;

        public static int dp_382 = 2131166585;

        public static int dp_383 = 2131166586;

        public static int dp_384 = 2131166587;

        public static int dp_385 = 2131166588;

        public static int dp_386 = 2131166589;

        public static int dp_387 = 2131166590;

        public static int dp_388 = 2131166591;

        public static int dp_389 = 2131166592;

        public static int dp_39 = 2131166593;

        public static int dp_390 = 2131166594;

        public static int dp_391 = 2131166595;

        public static int dp_392 = 2131166596;

        public static int dp_393 = 2131166597;

        public static int dp_394 = 2131166598;

        public static int dp_395 = 2131166599;

        public static int dp_396 = 2131166600;

        public static int dp_397 = 2131166601;

        public static int dp_398 = 2131166602;

        public static int dp_399 = 2131166603;

        public static int dp_4 = 2131166604;

        public static int dp_40 = 2131166605;

        public static int dp_400 = 2131166606;

        public static int dp_401 = 2131166607;

        public static int dp_402 = 2131166608;

        public static int dp_403 = 2131166609;

        public static int dp_404 = 2131166610;

        public static int dp_405 = 2131166611;

        public static int dp_406 = 2131166612;

        public static int dp_407 = 2131166613;

        public static int dp_408 = 2131166614;

        public static int dp_409 = 2131166615;

        public static int dp_41 = 2131166616;

        public static int dp_410 = 2131166617;

        public static int dp_411 = 2131166618;

        public static int dp_412 = 2131166619;

        public static int dp_413 = 2131166620;

        public static int dp_414 = 2131166621;

        public static int dp_415 = 2131166622;

        public static int dp_416 = 2131166623;

        public static int dp_417 = 2131166624;

        public static int dp_418 = 2131166625;

        public static int dp_419 = 2131166626;

        public static int dp_42 = 2131166627;

        public static int dp_420 = 2131166628;

        public static int dp_421 = 2131166629;

        public static int dp_422 = 2131166630;

        public static int dp_423 = 2131166631;

        public static int dp_424 = 2131166632;

        public static int dp_425 = 2131166633;

        public static int dp_426 = 2131166634;

        public static int dp_427 = 2131166635;

        public static int dp_428 = 2131166636;

        public static int dp_429 = 2131166637;

        public static int dp_43 = 2131166638;

        public static int dp_430 = 2131166639;

        public static int dp_431 = 2131166640;

        public static int dp_432 = 2131166641;

        public static int dp_433 = 2131166642;

        public static int dp_434 = 2131166643;

        public static int dp_435 = 2131166644;

        public static int dp_436 = 2131166645;

        public static int dp_437 = 2131166646;

        public static int dp_438 = 2131166647;

        public static int dp_439 = 2131166648;

        public static int dp_44 = 2131166649;

        public static int dp_440 = 2131166650;

        public static int dp_441 = 2131166651;

        public static int dp_442 = 2131166652;

        public static int dp_443 = 2131166653;

        public static int dp_444 = 2131166654;

        public static int dp_445 = 2131166655;

        public static int dp_446 = 2131166656;

        public static int dp_447 = 2131166657;

        public static int dp_448 = 2131166658;

        public static int dp_449 = 2131166659;

        public static int dp_45 = 2131166660;

        public static int dp_450 = 2131166661;

        public static int dp_451 = 2131166662;

        public static int dp_452 = 2131166663;

        public static int dp_453 = 2131166664;

        public static int dp_454 = 2131166665;

        public static int dp_455 = 2131166666;

        public static int dp_456 = 2131166667;

        public static int dp_457 = 2131166668;

        public static int dp_458 = 2131166669;

        public static int dp_459 = 2131166670;

        public static int dp_46 = 2131166671;

        public static int dp_460 = 2131166672;

        public static int dp_461 = 2131166673;

        public static int dp_462 = 2131166674;

        public static int dp_463 = 2131166675;

        public static int dp_464 = 2131166676;

        public static int dp_465 = 2131166677;

        public static int dp_466 = 2131166678;

        public static int dp_467 = 2131166679;

        public static int dp_468 = 2131166680;

        public static int dp_469 = 2131166681;

        public static int dp_47 = 2131166682;

        public static int dp_470 = 2131166683;

        public static int dp_471 = 2131166684;

        public static int dp_472 = 2131166685;

        public static int dp_473 = 2131166686;

        public static int dp_474 = 2131166687;

        public static int dp_475 = 2131166688;

        public static int dp_476 = 2131166689;

        public static int dp_477 = 2131166690;

        public static int dp_478 = 2131166691;

        public static int dp_479 = 2131166692;

        public static int dp_48 = 2131166693;

        public static int dp_480 = 2131166694;

        public static int dp_481 = 2131166695;

        public static int dp_482 = 2131166696;

        public static int dp_483 = 2131166697;

        public static int dp_484 = 2131166698;

        public static int dp_485 = 2131166699;

        public static int dp_486 = 2131166700;

        public static int dp_487 = 2131166701;

        public static int dp_488 = 2131166702;

        public static int dp_489 = 2131166703;

        public static int dp_49 = 2131166704;

        public static int dp_490 = 2131166705;

        public static int dp_491 = 2131166706;

        public static int dp_492 = 2131166707;

        public static int dp_493 = 2131166708;

        public static int dp_494 = 2131166709;

        public static int dp_495 = 2131166710;

        public static int dp_496 = 2131166711;

        public static int dp_497 = 2131166712;

        public static int dp_498 = 2131166713;

        public static int dp_499 = 2131166714;

        public static int dp_5 = 2131166715;

        public static int dp_50 = 2131166716;

        public static int dp_500 = 2131166717;

        public static int dp_501 = 2131166718;

        public static int dp_502 = 2131166719;

        public static int dp_503 = 2131166720;

        public static int dp_504 = 2131166721;

        public static int dp_505 = 2131166722;

        public static int dp_506 = 2131166723;

        public static int dp_507 = 2131166724;

        public static int dp_508 = 2131166725;

        public static int dp_509 = 2131166726;

        public static int dp_51 = 2131166727;

        public static int dp_510 = 2131166728;

        public static int dp_511 = 2131166729;

        public static int dp_512 = 2131166730;

        public static int dp_513 = 2131166731;

        public static int dp_514 = 2131166732;

        public static int dp_515 = 2131166733;

        public static int dp_516 = 2131166734;

        public static int dp_517 = 2131166735;

        public static int dp_518 = 2131166736;

        public static int dp_519 = 2131166737;

        public static int dp_52 = 2131166738;

        public static int dp_520 = 2131166739;

        public static int dp_521 = 2131166740;

        public static int dp_522 = 2131166741;

        public static int dp_523 = 2131166742;

        public static int dp_524 = 2131166743;

        public static int dp_525 = 2131166744;

        public static int dp_526 = 2131166745;

        public static int dp_527 = 2131166746;

        public static int dp_528 = 2131166747;

        public static int dp_529 = 2131166748;

        public static int dp_53 = 2131166749;

        public static int dp_530 = 2131166750;

        public static int dp_531 = 2131166751;

        public static int dp_532 = 2131166752;

        public static int dp_533 = 2131166753;

        public static int dp_534 = 2131166754;

        public static int dp_535 = 2131166755;

        public static int dp_536 = 2131166756;

        public static int dp_537 = 2131166757;

        public static int dp_538 = 2131166758;

        public static int dp_539 = 2131166759;

        public static int dp_54 = 2131166760;

        public static int dp_540 = 2131166761;

        public static int dp_541 = 2131166762;

        public static int dp_542 = 2131166763;

        public static int dp_543 = 2131166764;

        public static int dp_544 = 2131166765;

        public static int dp_545 = 2131166766;

        public static int dp_546 = 2131166767;

        public static int dp_547 = 2131166768;

        public static int dp_548 = 2131166769;

        public static int dp_549 = 2131166770;

        public static int dp_55 = 2131166771;

        public static int dp_550 = 2131166772;

        public static int dp_551 = 2131166773;

        public static int dp_552 = 2131166774;

        public static int dp_553 = 2131166775;

        public static int dp_554 = 2131166776;

        public static int dp_555 = 2131166777;

        public static int dp_556 = 2131166778;

        public static int dp_557 = 2131166779;

        public static int dp_558 = 2131166780;

        public static int dp_559 = 2131166781;

        public static int dp_56 = 2131166782;

        public static int dp_560 = 2131166783;

        public static int dp_561 = 2131166784;

        public static int dp_562 = 2131166785;

        public static int dp_563 = 2131166786;

        public static int dp_564 = 2131166787;

        public static int dp_565 = 2131166788;

        public static int dp_566 = 2131166789;

        public static int dp_567 = 2131166790;

        public static int dp_568 = 2131166791;

        public static int dp_569 = 2131166792;

        public static int dp_57 = 2131166793;

        public static int dp_570 = 2131166794;

        public static int dp_571 = 2131166795;

        public static int dp_572 = 2131166796;

        public static int dp_573 = 2131166797;

        public static int dp_574 = 2131166798;

        public static int dp_575 = 2131166799;

        public static int dp_576 = 2131166800;

        public static int dp_577 = 2131166801;

        public static int dp_578 = 2131166802;

        public static int dp_579 = 2131166803;

        public static int dp_58 = 2131166804;

        public static int dp_580 = 2131166805;

        public static int dp_581 = 2131166806;

        public static int dp_582 = 2131166807;

        public static int dp_583 = 2131166808;

        public static int dp_584 = 2131166809;

        public static int dp_585 = 2131166810;

        public static int dp_586 = 2131166811;

        public static int dp_587 = 2131166812;

        public static int dp_588 = 2131166813;

        public static int dp_589 = 2131166814;

        public static int dp_59 = 2131166815;

        public static int dp_590 = 2131166816;

        public static int dp_591 = 2131166817;

        public static int dp_592 = 2131166818;

        public static int dp_593 = 2131166819;

        public static int dp_594 = 2131166820;

        public static int dp_595 = 2131166821;

        public static int dp_596 = 2131166822;

        public static int dp_597 = 2131166823;

        public static int dp_598 = 2131166824;

        public static int dp_599 = 2131166825;

        public static int dp_6 = 2131166826;

        public static int dp_60 = 2131166827;

        public static int dp_600 = 2131166828;

        public static int dp_601 = 2131166829;

        public static int dp_602 = 2131166830;

        public static int dp_603 = 2131166831;

        public static int dp_604 = 2131166832;

        public static int dp_605 = 2131166833;

        public static int dp_606 = 2131166834;

        public static int dp_607 = 2131166835;

        public static int dp_608 = 2131166836;

        public static int dp_609 = 2131166837;

        public static int dp_61 = 2131166838;

        public static int dp_610 = 2131166839;

        public static int dp_611 = 2131166840;

        public static int dp_612 = 2131166841;

        public static int dp_613 = 2131166842;

        public static int dp_614 = 2131166843;

        public static int dp_615 = 2131166844;

        public static int dp_616 = 2131166845;

        public static int dp_617 = 2131166846;

        public static int dp_618 = 2131166847;

        public static int dp_619 = 2131166848;

        public static int dp_62 = 2131166849;

        public static int dp_620 = 2131166850;

        public static int dp_621 = 2131166851;

        public static int dp_622 = 2131166852;

        public static int dp_623 = 2131166853;

        public static int dp_624 = 2131166854;

        public static int dp_625 = 2131166855;

        public static int dp_626 = 2131166856;

        public static int dp_627 = 2131166857;

        public static int dp_628 = 2131166858;

        public static int dp_629 = 2131166859;

        public static int dp_63 = 2131166860;

        public static int dp_630 = 2131166861;

        public static int dp_631 = 2131166862;

        public static int dp_632 = 2131166863;

        public static int dp_633 = 2131166864;

        public static int dp_634 = 2131166865;

        public static int dp_635 = 2131166866;

        public static int dp_636 = 2131166867;

        public static int dp_637 = 2131166868;

        public static int dp_638 = 2131166869;

        public static int dp_639 = 2131166870;

        public static int dp_64 = 2131166871;

        public static int dp_640 = 2131166872;

        public static int dp_641 = 2131166873;

        public static int dp_642 = 2131166874;

        public static int dp_643 = 2131166875;

        public static int dp_644 = 2131166876;

        public static int dp_645 = 2131166877;

        public static int dp_646 = 2131166878;

        public static int dp_647 = 2131166879;

        public static int dp_648 = 2131166880;

        public static int dp_649 = 2131166881;

        public static int dp_65 = 2131166882;

        public static int dp_650 = 2131166883;

        public static int dp_651 = 2131166884;

        public static int dp_652 = 2131166885;

        public static int dp_653 = 2131166886;

        public static int dp_654 = 2131166887;

        public static int dp_655 = 2131166888;

        public static int dp_656 = 2131166889;

        public static int dp_657 = 2131166890;

        public static int dp_658 = 2131166891;

        public static int dp_659 = 2131166892;

        public static int dp_66 = 2131166893;

        public static int dp_660 = 2131166894;

        public static int dp_661 = 2131166895;

        public static int dp_662 = 2131166896;

        public static int dp_663 = 2131166897;

        public static int dp_664 = 2131166898;

        public static int dp_665 = 2131166899;

        public static int dp_666 = 2131166900;

        public static int dp_667 = 2131166901;

        public static int dp_668 = 2131166902;

        public static int dp_669 = 2131166903;

        public static int dp_67 = 2131166904;

        public static int dp_670 = 2131166905;

        public static int dp_671 = 2131166906;

        public static int dp_672 = 2131166907;

        public static int dp_673 = 2131166908;

        public static int dp_674 = 2131166909;

        public static int dp_675 = 2131166910;

        public static int dp_676 = 2131166911;

        public static int dp_677 = 2131166912;

        public static int dp_678 = 2131166913;

        public static int dp_679 = 2131166914;

        public static int dp_68 = 2131166915;

        public static int dp_680 = 2131166916;

        public static int dp_681 = 2131166917;

        public static int dp_682 = 2131166918;

        public static int dp_683 = 2131166919;

        public static int dp_684 = 2131166920;

        public static int dp_685 = 2131166921;

        public static int dp_686 = 2131166922;

        public static int dp_687 = 2131166923;

        public static int dp_688 = 2131166924;

        public static int dp_689 = 2131166925;

        public static int dp_69 = 2131166926;

        public static int dp_690 = 2131166927;

        public static int dp_691 = 2131166928;

        public static int dp_692 = 2131166929;

        public static int dp_693 = 2131166930;

        public static int dp_694 = 2131166931;

        public static int dp_695 = 2131166932;

        public static int dp_696 = 2131166933;

        public static int dp_697 = 2131166934;

        public static int dp_698 = 2131166935;

        public static int dp_699 = 2131166936;

        public static int dp_7 = 2131166937;

        public static int dp_70 = 2131166938;

        public static int dp_700 = 2131166939;

        public static int dp_701 = 2131166940;

        public static int dp_702 = 2131166941;

        public static int dp_703 = 2131166942;

        public static int dp_704 = 2131166943;

        public static int dp_705 = 2131166944;

        public static int dp_706 = 2131166945;

        public static int dp_707 = 2131166946;

        public static int dp_708 = 2131166947;

        public static int dp_709 = 2131166948;

        public static int dp_71 = 2131166949;

        public static int dp_710 = 2131166950;

        public static int dp_711 = 2131166951;

        public static int dp_712 = 2131166952;

        public static int dp_713 = 2131166953;

        public static int dp_714 = 2131166954;

        public static int dp_715 = 2131166955;

        public static int dp_716 = 2131166956;

        public static int dp_717 = 2131166957;

        public static int dp_718 = 2131166958;

        public static int dp_719 = 2131166959;

        public static int dp_72 = 2131166960;

        public static int dp_720 = 2131166961;

        public static int dp_721 = 2131166962;

        public static int dp_722 = 2131166963;

        public static int dp_723 = 2131166964;

        public static int dp_724 = 2131166965;

        public static int dp_725 = 2131166966;

        public static int dp_726 = 2131166967;

        public static int dp_727 = 2131166968;

        public static int dp_728 = 2131166969;

        public static int dp_729 = 2131166970;

        public static int dp_73 = 2131166971;

        public static int dp_730 = 2131166972;

        public static int dp_731 = 2131166973;

        public static int dp_732 = 2131166974;

        public static int dp_733 = 2131166975;

        public static int dp_734 = 2131166976;

        public static int dp_735 = 2131166977;

        public static int dp_736 = 2131166978;

        public static int dp_737 = 2131166979;

        public static int dp_738 = 2131166980;

        public static int dp_739 = 2131166981;

        public static int dp_74 = 2131166982;

        public static int dp_740 = 2131166983;

        public static int dp_741 = 2131166984;

        public static int dp_742 = 2131166985;

        public static int dp_743 = 2131166986;

        public static int dp_744 = 2131166987;

        public static int dp_745 = 2131166988;

        public static int dp_746 = 2131166989;

        public static int dp_747 = 2131166990;

        public static int dp_748 = 2131166991;

        public static int dp_749 = 2131166992;

        public static int dp_75 = 2131166993;

        public static int dp_750 = 2131166994;

        public static int dp_751 = 2131166995;

        public static int dp_752 = 2131166996;

        public static int dp_753 = 2131166997;

        public static int dp_754 = 2131166998;

        public static int dp_755 = 2131166999;

        public static int dp_756 = 2131167000;

        public static int dp_757 = 2131167001;

        public static int dp_758 = 2131167002;

        public static int dp_759 = 2131167003;

        public static int dp_76 = 2131167004;

        public static int dp_760 = 2131167005;

        public static int dp_761 = 2131167006;

        public static int dp_762 = 2131167007;

        public static int dp_763 = 2131167008;

        public static int dp_764 = 2131167009;

        public static int dp_765 = 2131167010;

        public static int dp_766 = 2131167011;

        public static int dp_767 = 2131167012;

        public static int dp_768 = 2131167013;

        public static int dp_769 = 2131167014;

        public static int dp_77 = 2131167015;

        public static int dp_770 = 2131167016;

        public static int dp_771 = 2131167017;

        public static int dp_772 = 2131167018;

        public static int dp_773 = 2131167019;

        public static int dp_774 = 2131167020;

        public static int dp_775 = 2131167021;

        public static int dp_776 = 2131167022;

        public static int dp_777 = 2131167023;

        public static int dp_778 = 2131167024;

        public static int dp_779 = 2131167025;

        public static int dp_78 = 2131167026;

        public static int dp_780 = 2131167027;

        public static int dp_781 = 2131167028;

        public static int dp_782 = 2131167029;

        public static int dp_783 = 2131167030;

        public static int dp_784 = 2131167031;

        public static int dp_785 = 2131167032;

        public static int dp_786 = 2131167033;

        public static int dp_787 = 2131167034;

        public static int dp_788 = 2131167035;

        public static int dp_789 = 2131167036;

        public static int dp_79 = 2131167037;

        public static int dp_790 = 2131167038;

        public static int dp_791 = 2131167039;

        public static int dp_792 = 2131167040;

        public static int dp_793 = 2131167041;

        public static int dp_794 = 2131167042;

        public static int dp_795 = 2131167043;

        public static int dp_796 = 2131167044;

        public static int dp_797 = 2131167045;

        public static int dp_798 = 2131167046;

        public static int dp_799 = 2131167047;

        public static int dp_8 = 2131167048;

        public static int dp_80 = 2131167049;

        public static int dp_800 = 2131167050;

        public static int dp_801 = 2131167051;

        public static int dp_802 = 2131167052;

        public static int dp_803 = 2131167053;

        public static int dp_804 = 2131167054;

        public static int dp_805 = 2131167055;

        public static int dp_806 = 2131167056;

        public static int dp_807 = 2131167057;

        public static int dp_808 = 2131167058;

        public static int dp_809 = 2131167059;

        public static int dp_81 = 2131167060;

        public static int dp_810 = 2131167061;

        public static int dp_811 = 2131167062;

        public static int dp_812 = 2131167063;

        public static int dp_813 = 2131167064;

        public static int dp_814 = 2131167065;

        public static int dp_815 = 2131167066;

        public static int dp_816 = 2131167067;

        public static int dp_817 = 2131167068;

        public static int dp_818 = 2131167069;

        public static int dp_819 = 2131167070;

        public static int dp_82 = 2131167071;

        public static int dp_820 = 2131167072;

        public static int dp_821 = 2131167073;

        public static int dp_822 = 2131167074;

        public static int dp_823 = 2131167075;

        public static int dp_824 = 2131167076;

        public static int dp_825 = 2131167077;

        public static int dp_826 = 2131167078;

        public static int dp_827 = 2131167079;

        public static int dp_828 = 2131167080;

        public static int dp_829 = 2131167081;

        public static int dp_83 = 2131167082;

        public static int dp_830 = 2131167083;

        public static int dp_831 = 2131167084;

        public static int dp_832 = 2131167085;

        public static int dp_833 = 2131167086;

        public static int dp_834 = 2131167087;

        public static int dp_835 = 2131167088;

        public static int dp_836 = 2131167089;

        public static int dp_837 = 2131167090;

        public static int dp_838 = 2131167091;

        public static int dp_839 = 2131167092;

        public static int dp_84 = 2131167093;

        public static int dp_840 = 2131167094;

        public static int dp_841 = 2131167095;

        public static int dp_842 = 2131167096;

        public static int dp_843 = 2131167097;

        public static int dp_844 = 2131167098;

        public static int dp_845 = 2131167099;

        public static int dp_846 = 2131167100;

        public static int dp_847 = 2131167101;

        public static int dp_848 = 2131167102;

        public static int dp_849 = 2131167103;

        public static int dp_85 = 2131167104;

        public static int dp_850 = 2131167105;

        public static int dp_851 = 2131167106;

        public static int dp_852 = 2131167107;

        public static int dp_853 = 2131167108;

        public static int dp_854 = 2131167109;

        public static int dp_855 = 2131167110;

        public static int dp_856 = 2131167111;

        public static int dp_857 = 2131167112;

        public static int dp_858 = 2131167113;

        public static int dp_859 = 2131167114;

        public static int dp_86 = 2131167115;

        public static int dp_860 = 2131167116;

        public static int dp_861 = 2131167117;

        public static int dp_862 = 2131167118;

        public static int dp_863 = 2131167119;

        public static int dp_864 = 2131167120;

        public static int dp_865 = 2131167121;

        public static int dp_866 = 2131167122;

        public static int dp_867 = 2131167123;

        public static int dp_868 = 2131167124;

        public static int dp_869 = 2131167125;

        public static int dp_87 = 2131167126;

        public static int dp_870 = 2131167127;

        public static int dp_871 = 2131167128;

        public static int dp_872 = 2131167129;

        public static int dp_873 = 2131167130;

        public static int dp_874 = 2131167131;

        public static int dp_875 = 2131167132;

        public static int dp_876 = 2131167133;

        public static int dp_877 = 2131167134;

        public static int dp_878 = 2131167135;

        public static int dp_879 = 2131167136;

        public static int dp_88 = 2131167137;

        public static int dp_880 = 2131167138;

        public static int dp_881 = 2131167139;

        public static int dp_882 = 2131167140;

        public static int dp_883 = 2131167141;

        public static int dp_884 = 2131167142;

        public static int dp_885 = 2131167143;

        public static int dp_886 = 2131167144;

        public static int dp_887 = 2131167145;

        public static int dp_888 = 2131167146;

        public static int dp_889 = 2131167147;

        public static int dp_89 = 2131167148;

        public static int dp_890 = 2131167149;

        public static int dp_891 = 2131167150;

        public static int dp_892 = 2131167151;

        public static int dp_893 = 2131167152;

        public static int dp_894 = 2131167153;

        public static int dp_895 = 2131167154;

        public static int dp_896 = 2131167155;

        public static int dp_897 = 2131167156;

        public static int dp_898 = 2131167157;

        public static int dp_899 = 2131167158;

        public static int dp_9 = 2131167159;

        public static int dp_90 = 2131167160;

        public static int dp_900 = 2131167161;

        public static int dp_901 = 2131167162;

        public static int dp_902 = 2131167163;

        public static int dp_903 = 2131167164;

        public static int dp_904 = 2131167165;

        public static int dp_905 = 2131167166;

        public static int dp_906 = 2131167167;

        public static int dp_907 = 2131167168;

        public static int dp_908 = 2131167169;

        public static int dp_909 = 2131167170;

        public static int dp_91 = 2131167171;

        public static int dp_910 = 2131167172;

        public static int dp_911 = 2131167173;

        public static int dp_912 = 2131167174;

        public static int dp_913 = 2131167175;

        public static int dp_914 = 2131167176;

        public static int dp_915 = 2131167177;

        public static int dp_916 = 2131167178;

        public static int dp_917 = 2131167179;

        public static int dp_918 = 2131167180;

        public static int dp_919 = 2131167181;

        public static int dp_92 = 2131167182;

        public static int dp_920 = 2131167183;

        public static int dp_921 = 2131167184;

        public static int dp_922 = 2131167185;

        public static int dp_923 = 2131167186;

        public static int dp_924 = 2131167187;

        public static int dp_925 = 2131167188;

        public static int dp_926 = 2131167189;

        public static int dp_927 = 2131167190;

        public static int dp_928 = 2131167191;

        public static int dp_929 = 2131167192;

        public static int dp_93 = 2131167193;

        public static int dp_930 = 2131167194;

        public static int dp_931 = 2131167195;

        public static int dp_932 = 2131167196;

        public static int dp_933 = 2131167197;

        public static int dp_934 = 2131167198;

        public static int dp_935 = 2131167199;

        public static int dp_936 = 2131167200;

        public static int dp_937 = 2131167201;

        public static int dp_938 = 2131167202;

        public static int dp_939 = 2131167203;

        public static int dp_94 = 2131167204;

        public static int dp_940 = 2131167205;

        public static int dp_941 = 2131167206;

        public static int dp_942 = 2131167207;

        public static int dp_943 = 2131167208;

        public static int dp_944 = 2131167209;

        public static int dp_945 = 2131167210;

        public static int dp_946 = 2131167211;

        public static int dp_947 = 2131167212;

        public static int dp_948 = 2131167213;

        public static int dp_949 = 2131167214;

        public static int dp_95 = 2131167215;

        public static int dp_950 = 2131167216;

        public static int dp_951 = 2131167217;

        public static int dp_952 = 2131167218;

        public static int dp_953 = 2131167219;

        public static int dp_954 = 2131167220;

        public static int dp_955 = 2131167221;

        public static int dp_956 = 2131167222;

        public static int dp_957 = 2131167223;

        public static int dp_958 = 2131167224;

        public static int dp_959 = 2131167225;

        public static int dp_96 = 2131167226;

        public static int dp_960 = 2131167227;

        public static int dp_961 = 2131167228;

        public static int dp_962 = 2131167229;

        public static int dp_963 = 2131167230;

        public static int dp_964 = 2131167231;

        public static int dp_965 = 2131167232;

        public static int dp_966 = 2131167233;

        public static int dp_967 = 2131167234;

        public static int dp_968 = 2131167235;

        public static int dp_969 = 2131167236;

        public static int dp_97 = 2131167237;

        public static int dp_970 = 2131167238;

        public static int dp_971 = 2131167239;

        public static int dp_972 = 2131167240;

        public static int dp_973 = 2131167241;

        public static int dp_974 = 2131167242;

        public static int dp_975 = 2131167243;

        public static int dp_976 = 2131167244;

        public static int dp_977 = 2131167245;

        public static int dp_978 = 2131167246;

        public static int dp_979 = 2131167247;

        public static int dp_98 = 2131167248;

        public static int dp_980 = 2131167249;

        public static int dp_981 = 2131167250;

        public static int dp_982 = 2131167251;

        public static int dp_983 = 2131167252;

        public static int dp_984 = 2131167253;

        public static int dp_985 = 2131167254;

        public static int dp_986 = 2131167255;

        public static int dp_987 = 2131167256;

        public static int dp_988 = 2131167257;

        public static int dp_989 = 2131167258;

        public static int dp_99 = 2131167259;

        public static int dp_990 = 2131167260;

        public static int dp_991 = 2131167261;

        public static int dp_992 = 2131167262;

        public static int dp_993 = 2131167263;

        public static int dp_994 = 2131167264;

        public static int dp_995 = 2131167265;

        public static int dp_996 = 2131167266;

        public static int dp_997 = 2131167267;

        public static int dp_998 = 2131167268;

        public static int dp_999 = 2131167269;

        public static int sp_1 = 2131167970;

        public static int sp_10 = 2131167971;

        public static int sp_100 = 2131167972;

        public static int sp_101 = 2131167973;

        public static int sp_102 = 2131167974;

        public static int sp_103 = 2131167975;

        public static int sp_104 = 2131167976;

        public static int sp_105 = 2131167977;

        public static int sp_106 = 2131167978;

        public static int sp_107 = 2131167979;

        public static int sp_108 = 2131167980;

        public static int sp_109 = 2131167981;

        public static int sp_11 = 2131167982;

        public static int sp_110 = 2131167983;

        public static int sp_111 = 2131167984;

        public static int sp_112 = 2131167985;

        public static int sp_113 = 2131167986;

        public static int sp_114 = 2131167987;

        public static int sp_115 = 2131167988;

        public static int sp_116 = 2131167989;

        public static int sp_117 = 2131167990;

        public static int sp_118 = 2131167991;

        public static int sp_119 = 2131167992;

        public static int sp_12 = 2131167993;

        public static int sp_120 = 2131167994;

        public static int sp_121 = 2131167995;

        public static int sp_122 = 2131167996;

        public static int sp_123 = 2131167997;

        public static int sp_124 = 2131167998;

        public static int sp_125 = 2131167999;

        public static int sp_126 = 2131168000;

        public static int sp_127 = 2131168001;

        public static int sp_128 = 2131168002;

        public static int sp_129 = 2131168003;

        public static int sp_13 = 2131168004;

        public static int sp_130 = 2131168005;

        public static int sp_131 = 2131168006;

        public static int sp_132 = 2131168007;

        public static int sp_133 = 2131168008;

        public static int sp_134 = 2131168009;

        public static int sp_135 = 2131168010;

        public static int sp_136 = 2131168011;

        public static int sp_137 = 2131168012;

        public static int sp_138 = 2131168013;

        public static int sp_139 = 2131168014;

        public static int sp_14 = 2131168015;

        public static int sp_140 = 2131168016;

        public static int sp_141 = 2131168017;

        public static int sp_142 = 2131168018;

        public static int sp_143 = 2131168019;

        public static int sp_144 = 2131168020;

        public static int sp_145 = 2131168021;

        public static int sp_146 = 2131168022;

        public static int sp_147 = 2131168023;

        public static int sp_148 = 2131168024;

        public static int sp_149 = 2131168025;

        public static int sp_15 = 2131168026;

        public static int sp_150 = 2131168027;

        public static int sp_151 = 2131168028;

        public static int sp_152 = 2131168029;

        public static int sp_153 = 2131168030;

        public static int sp_154 = 2131168031;

        public static int sp_155 = 2131168032;

        public static int sp_156 = 2131168033;

        public static int sp_157 = 2131168034;

        public static int sp_158 = 2131168035;

        public static int sp_159 = 2131168036;

        public static int sp_16 = 2131168037;

        public static int sp_160 = 2131168038;

        public static int sp_161 = 2131168039;

        public static int sp_162 = 2131168040;

        public static int sp_163 = 2131168041;

        public static int sp_164 = 2131168042;

        public static int sp_165 = 2131168043;

        public static int sp_166 = 2131168044;

        public static int sp_167 = 2131168045;

        public static int sp_168 = 2131168046;

        public static int sp_169 = 2131168047;

        public static int sp_17 = 2131168048;

        public static int sp_170 = 2131168049;

        public static int sp_171 = 2131168050;

        public static int sp_172 = 2131168051;

        public static int sp_173 = 2131168052;

        public static int sp_174 = 2131168053;

        public static int sp_175 = 2131168054;

        public static int sp_176 = 2131168055;

        public static int sp_177 = 2131168056;

        public static int sp_178 = 2131168057;

        public static int sp_179 = 2131168058;

        public static int sp_18 = 2131168059;

        public static int sp_180 = 2131168060;

        public static int sp_181 = 2131168061;

        public static int sp_182 = 2131168062;

        public static int sp_183 = 2131168063;

        public static int sp_184 = 2131168064;

        public static int sp_185 = 2131168065;

        public static int sp_186 = 2131168066;

        public static int sp_187 = 2131168067;

        public static int sp_188 = 2131168068;

        public static int sp_189 = 2131168069;

        public static int sp_19 = 2131168070;

        public static int sp_190 = 2131168071;

        public static int sp_191 = 2131168072;

        public static int sp_192 = 2131168073;

        public static int sp_193 = 2131168074;

        public static int sp_194 = 2131168075;

        public static int sp_195 = 2131168076;

        public static int sp_196 = 2131168077;

        public static int sp_197 = 2131168078;

        public static int sp_198 = 2131168079;

        public static int sp_199 = 2131168080;

        public static int sp_2 = 2131168081;

        public static int sp_20 = 2131168082;

        public static int sp_200 = 2131168083;

        public static int sp_201 = 2131168084;

        public static int sp_202 = 2131168085;

        public static int sp_203 = 2131168086;

        public static int sp_204 = 2131168087;

        public static int sp_205 = 2131168088;

        public static int sp_206 = 2131168089;

        public static int sp_207 = 2131168090;

        public static int sp_208 = 2131168091;

        public static int sp_209 = 2131168092;

        public static int sp_21 = 2131168093;

        public static int sp_210 = 2131168094;

        public static int sp_211 = 2131168095;

        public static int sp_212 = 2131168096;

        public static int sp_213 = 2131168097;

        public static int sp_214 = 2131168098;

        public static int sp_215 = 2131168099;

        public static int sp_216 = 2131168100;

        public static int sp_217 = 2131168101;

        public static int sp_218 = 2131168102;

        public static int sp_219 = 2131168103;

        public static int sp_22 = 2131168104;

        public static int sp_220 = 2131168105;

        public static int sp_221 = 2131168106;

        public static int sp_222 = 2131168107;

        public static int sp_223 = 2131168108;

        public static int sp_224 = 2131168109;

        public static int sp_225 = 2131168110;

        public static int sp_226 = 2131168111;

        public static int sp_227 = 2131168112;

        public static int sp_228 = 2131168113;

        public static int sp_229 = 2131168114;

        public static int sp_23 = 2131168115;

        public static int sp_230 = 2131168116;

        public static int sp_231 = 2131168117;

        public static int sp_232 = 2131168118;

        public static int sp_233 = 2131168119;

        public static int sp_234 = 2131168120;

        public static int sp_235 = 2131168121;

        public static int sp_236 = 2131168122;

        public static int sp_237 = 2131168123;

        public static int sp_238 = 2131168124;

        public static int sp_239 = 2131168125;

        public static int sp_24 = 2131168126;

        public static int sp_240 = 2131168127;

        public static int sp_241 = 2131168128;

        public static int sp_242 = 2131168129;

        public static int sp_243 = 2131168130;

        public static int sp_244 = 2131168131;

        public static int sp_245 = 2131168132;

        public static int sp_246 = 2131168133;

        public static int sp_247 = 2131168134;

        public static int sp_248 = 2131168135;

        public static int sp_249 = 2131168136;

        public static int sp_25 = 2131168137;

        public static int sp_250 = 2131168138;

        public static int sp_251 = 2131168139;

        public static int sp_252 = 2131168140;

        public static int sp_253 = 2131168141;

        public static int sp_254 = 2131168142;

        public static int sp_255 = 2131168143;

        public static int sp_256 = 2131168144;

        public static int sp_257 = 2131168145;

        public static int sp_258 = 2131168146;

        public static int sp_259 = 2131168147;

        public static int sp_26 = 2131168148;

        public static int sp_260 = 2131168149;

        public static int sp_261 = 2131168150;

        public static int sp_262 = 2131168151;

        public static int sp_263 = 2131168152;

        public static int sp_264 = 2131168153;

        public static int sp_265 = 2131168154;

        public static int sp_266 = 2131168155;

        public static int sp_267 = 2131168156;

        public static int sp_268 = 2131168157;

        public static int sp_269 = 2131168158;

        public static int sp_27 = 2131168159;

        public static int sp_270 = 2131168160;

        public static int sp_271 = 2131168161;

        public static int sp_272 = 2131168162;

        public static int sp_273 = 2131168163;

        public static int sp_274 = 2131168164;

        public static int sp_275 = 2131168165;

        public static int sp_276 = 2131168166;

        public static int sp_277 = 2131168167;

        public static int sp_278 = 2131168168;

        public static int sp_279 = 2131168169;

        public static int sp_28 = 2131168170;

        public static int sp_280 = 2131168171;

        public static int sp_281 = 2131168172;

        public static int sp_282 = 2131168173;

        public static int sp_283 = 2131168174;

        public static int sp_284 = 2131168175;

        public static int sp_285 = 2131168176;

        public static int sp_286 = 2131168177;

        public static int sp_287 = 2131168178;

        public static int sp_288 = 2131168179;

        public static int sp_289 = 2131168180;

        public static int sp_29 = 2131168181;

        public static int sp_290 = 2131168182;

        public static int sp_291 = 2131168183;

        public static int sp_292 = 2131168184;

        public static int sp_293 = 2131168185;

        public static int sp_294 = 2131168186;

        public static int sp_295 = 2131168187;

        public static int sp_296 = 2131168188;

        public static int sp_297 = 2131168189;

        public static int sp_298 = 2131168190;

        public static int sp_299 = 2131168191;

        public static int sp_3 = 2131168192;

        public static int sp_30 = 2131168193;

        public static int sp_300 = 2131168194;

        public static int sp_301 = 2131168195;

        public static int sp_302 = 2131168196;

        public static int sp_303 = 2131168197;

        public static int sp_304 = 2131168198;

        public static int sp_305 = 2131168199;

        public static int sp_306 = 2131168200;

        public static int sp_307 = 2131168201;

        public static int sp_308 = 2131168202;

        public static int sp_309 = 2131168203;

        public static int sp_31 = 2131168204;

        public static int sp_310 = 2131168205;

        public static int sp_311 = 2131168206;

        public static int sp_312 = 2131168207;

        public static int sp_313 = 2131168208;

        public static int sp_314 = 2131168209;

        public static int sp_315 = 2131168210;

        public static int sp_316 = 2131168211;

        public static int sp_317 = 2131168212;

        public static int sp_318 = 2131168213;

        public static int sp_319 = 2131168214;

        public static int sp_32 = 2131168215;

        public static int sp_320 = 2131168216;

        public static int sp_321 = 2131168217;

        public static int sp_322 = 2131168218;

        public static int sp_323 = 2131168219;

        public static int sp_324 = 2131168220;

        public static int sp_325 = 2131168221;

        public static int sp_326 = 2131168222;

        public static int sp_327 = 2131168223;

        public static int sp_328 = 2131168224;

        public static int sp_329 = 2131168225;

        public static int sp_33 = 2131168226;

        public static int sp_330 = 2131168227;

        public static int sp_331 = 2131168228;

        public static int sp_332 = 2131168229;

        public static int sp_333 = 2131168230;

        public static int sp_334 = 2131168231;

        public static int sp_335 = 2131168232;

        public static int sp_336 = 2131168233;

        public static int sp_337 = 2131168234;

        public static int sp_338 = 2131168235;

        public static int sp_339 = 2131168236;

        public static int sp_34 = 2131168237;

        public static int sp_340 = 2131168238;

        public static int sp_341 = 2131168239;

        public static int sp_342 = 2131168240;

        public static int sp_343 = 2131168241;

        public static int sp_344 = 2131168242;

        public static int sp_345 = 2131168243;

        public static int sp_346 = 2131168244;

        public static int sp_347 = 2131168245;

        public static int sp_348 = 2131168246;

        public static int sp_349 = 2131168247;

        public static int sp_35 = 2131168248;

        public static int sp_350 = 2131168249;

        public static int sp_351 = 2131168250;

        public static int sp_352 = 2131168251;

        public static int sp_353 = 2131168252;

        public static int sp_354 = 2131168253;

        public static int sp_355 = 2131168254;

        public static int sp_356 = 2131168255;

        public static int sp_357 = 2131168256;

        public static int sp_358 = 2131168257;

        public static int sp_359 = 2131168258;

        public static int sp_36 = 2131168259;

        public static int sp_360 = 2131168260;

        public static int sp_361 = 2131168261;

        public static int sp_362 = 2131168262;

        public static int sp_363 = 2131168263;

        public static int sp_364 = 2131168264;

        public static int sp_365 = 2131168265;

        public static int sp_366 = 2131168266;

        public static int sp_367 = 2131168267;

        public static int sp_368 = 2131168268;

        public static int sp_369 = 2131168269;

        public static int sp_37 = 2131168270;

        public static int sp_370 = 2131168271;

        public static int sp_371 = 2131168272;

        public static int sp_372 = 2131168273;

        public static int sp_373 = 2131168274;

        public static int sp_374 = 2131168275;

        public static int sp_375 = 2131168276;

        public static int sp_376 = 2131168277;

        public static int sp_377 = 2131168278;

        public static int sp_378 = 2131168279;

        public static int sp_379 = 2131168280;

        public static int sp_38 = 2131168281;

        public static int sp_380 = 2131168282;

        public static int sp_381 = 2131168283;

        public static int sp_382 = 2131168284;

        public static int sp_383 = 2131168285;

        public static int sp_384 = 2131168286;

        public static int sp_385 = 2131168287;

        public static int sp_386 = 2131168288;

        public static int sp_387 = 2131168289;

        public static int sp_388 = 2131168290;

        public static int sp_389 = 2131168291;

        public static int sp_39 = 2131168292;

        public static int sp_390 = 2131168293;

        public static int sp_391 = 2131168294;

        public static int sp_392 = 2131168295;

        public static int sp_393 = 2131168296;

        public static int sp_394 = 2131168297;

        public static int sp_395 = 2131168298;

        public static int sp_396 = 2131168299;

        public static int sp_397 = 2131168300;

        public static int sp_398 = 2131168301;

        public static int sp_399 = 2131168302;

        public static int sp_4 = 2131168303;

        public static int sp_40 = 2131168304;

        public static int sp_400 = 2131168305;

        public static int sp_401 = 2131168306;

        public static int sp_402 = 2131168307;

        public static int sp_403 = 2131168308;

        public static int sp_404 = 2131168309;

        public static int sp_405 = 2131168310;

        public static int sp_406 = 2131168311;

        public static int sp_407 = 2131168312;

        public static int sp_408 = 2131168313;

        public static int sp_409 = 2131168314;

        public static int sp_41 = 2131168315;

        public static int sp_410 = 2131168316;

        public static int sp_411 = 2131168317;

        public static int sp_412 = 2131168318;

        public static int sp_413 = 2131168319;

        public static int sp_414 = 2131168320;

        public static int sp_415 = 2131168321;

        public static int sp_416 = 2131168322;

        public static int sp_417 = 2131168323;

        public static int sp_418 = 2131168324;

        public static int sp_419 = 2131168325;

        public static int sp_42 = 2131168326;

        public static int sp_420 = 2131168327;

        public static int sp_421 = 2131168328;

        public static int sp_422 = 2131168329;

        public static int sp_423 = 2131168330;

        public static int sp_424 = 2131168331;

        public static int sp_425 = 2131168332;

        public static int sp_426 = 2131168333;

        public static int sp_427 = 2131168334;

        public static int sp_428 = 2131168335;

        public static int sp_429 = 2131168336;

        public static int sp_43 = 2131168337;

        public static int sp_430 = 2131168338;

        public static int sp_431 = 2131168339;

        public static int sp_432 = 2131168340;

        public static int sp_433 = 2131168341;

        public static int sp_434 = 2131168342;

        public static int sp_435 = 2131168343;

        public static int sp_436 = 2131168344;

        public static int sp_437 = 2131168345;

        public static int sp_438 = 2131168346;

        public static int sp_439 = 2131168347;

        public static int sp_44 = 2131168348;

        public static int sp_440 = 2131168349;

        public static int sp_441 = 2131168350;

        public static int sp_442 = 2131168351;

        public static int sp_443 = 2131168352;

        public static int sp_444 = 2131168353;

        public static int sp_445 = 2131168354;

        public static int sp_446 = 2131168355;

        public static int sp_447 = 2131168356;

        public static int sp_448 = 2131168357;

        public static int sp_449 = 2131168358;

        public static int sp_45 = 2131168359;

        public static int sp_450 = 2131168360;

        public static int sp_451 = 2131168361;

        public static int sp_452 = 2131168362;

        public static int sp_453 = 2131168363;

        public static int sp_454 = 2131168364;

        public static int sp_455 = 2131168365;

        public static int sp_456 = 2131168366;

        public static int sp_457 = 2131168367;

        public static int sp_458 = 2131168368;

        public static int sp_459 = 2131168369;

        public static int sp_46 = 2131168370;

        public static int sp_460 = 2131168371;

        public static int sp_461 = 2131168372;

        public static int sp_462 = 2131168373;

        public static int sp_463 = 2131168374;

        public static int sp_464 = 2131168375;

        public static int sp_465 = 2131168376;

        public static int sp_466 = 2131168377;

        public static int sp_467 = 2131168378;

        public static int sp_468 = 2131168379;

        public static int sp_469 = 2131168380;

        public static int sp_47 = 2131168381;

        public static int sp_470 = 2131168382;

        public static int sp_471 = 2131168383;

        public static int sp_472 = 2131168384;

        public static int sp_473 = 2131168385;

        public static int sp_474 = 2131168386;

        public static int sp_475 = 2131168387;

        public static int sp_476 = 2131168388;

        public static int sp_477 = 2131168389;

        public static int sp_478 = 2131168390;

        public static int sp_479 = 2131168391;

        public static int sp_48 = 2131168392;

        public static int sp_480 = 2131168393;

        public static int sp_481 = 2131168394;

        public static int sp_482 = 2131168395;

        public static int sp_483 = 2131168396;

        public static int sp_484 = 2131168397;

        public static int sp_485 = 2131168398;

        public static int sp_486 = 2131168399;

        public static int sp_487 = 2131168400;

        public static int sp_488 = 2131168401;

        public static int sp_489 = 2131168402;

        public static int sp_49 = 2131168403;

        public static int sp_490 = 2131168404;

        public static int sp_491 = 2131168405;

        public static int sp_492 = 2131168406;

        public static int sp_493 = 2131168407;

        public static int sp_494 = 2131168408;

        public static int sp_495 = 2131168409;

        public static int sp_496 = 2131168410;

        public static int sp_497 = 2131168411;

        public static int sp_498 = 2131168412;

        public static int sp_499 = 2131168413;

        public static int sp_5 = 2131168414;

        public static int sp_50 = 2131168415;

        public static int sp_500 = 2131168416;

        public static int sp_51 = 2131168417;

        public static int sp_52 = 2131168418;

        public static int sp_53 = 2131168419;

        public static int sp_54 = 2131168420;

        public static int sp_55 = 2131168421;

        public static int sp_56 = 2131168422;

        public static int sp_57 = 2131168423;

        public static int sp_58 = 2131168424;

        public static int sp_59 = 2131168425;

        public static int sp_6 = 2131168426;

        public static int sp_60 = 2131168427;

        public static int sp_61 = 2131168428;

        public static int sp_62 = 2131168429;

        public static int sp_63 = 2131168430;

        public static int sp_64 = 2131168431;

        public static int sp_65 = 2131168432;

        public static int sp_66 = 2131168433;

        public static int sp_67 = 2131168434;

        public static int sp_68 = 2131168435;

        public static int sp_69 = 2131168436;

        public static int sp_7 = 2131168437;

        public static int sp_70 = 2131168438;

        public static int sp_71 = 2131168439;

        public static int sp_72 = 2131168440;

        public static int sp_73 = 2131168441;

        public static int sp_74 = 2131168442;

        public static int sp_75 = 2131168443;

        public static int sp_76 = 2131168444;

        public static int sp_77 = 2131168445;

        public static int sp_78 = 2131168446;

        public static int sp_79 = 2131168447;

        public static int sp_8 = 2131168448;

        public static int sp_80 = 2131168449;

        public static int sp_81 = 2131168450;

        public static int sp_82 = 2131168451;

        public static int sp_83 = 2131168452;

        public static int sp_84 = 2131168453;

        public static int sp_85 = 2131168454;

        public static int sp_86 = 2131168455;

        public static int sp_87 = 2131168456;

        public static int sp_88 = 2131168457;

        public static int sp_89 = 2131168458;

        public static int sp_9 = 2131168459;

        public static int sp_90 = 2131168460;

        public static int sp_91 = 2131168461;

        public static int sp_92 = 2131168462;

        public static int sp_93 = 2131168463;

        public static int sp_94 = 2131168464;

        public static int sp_95 = 2131168465;

        public static int sp_96 = 2131168466;

        public static int sp_97 = 2131168467;

        public static int sp_98 = 2131168468;

        public static int sp_99 = 2131168469;
    }

    public static final class drawable {
        private drawable() {}

        public static int custom_scrollbar = 2131230886;
    }

    public static final class id {
        private id() {}

        public static int markDownText = 2131296852;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131492893;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131886242;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_AIDialogBox = 2131951702;

        public static int Base_Theme_WifiApplication = 2131951748;

        public static int Theme_AIDialogBox = 2131952202;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] RichTextView = {2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969889, 2130969907};

        public static int RichTextView_pieCenterTextColor = 0;

        public static int RichTextView_pieCenterTextSize = 1;

        public static int RichTextView_pieChartColors = 2;

        public static int RichTextView_pieChartHeight = 3;

        public static int RichTextView_pieChartTextColor = 4;

        public static int RichTextView_pieChartTextSize = 5;

        public static int RichTextView_pieChartWidth = 6;

        public static int RichTextView_textColor = 7;

        public static int RichTextView_textSize = 8;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;
    }
}
