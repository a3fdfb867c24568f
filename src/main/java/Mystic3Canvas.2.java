import javax.microedition.lcdui.Canvas;

class Mystic3Canvas extends Canvas implements Runnable
{
    public byte[] gtrigger;
    private int start;
    private int showstats, showpage;
    private Mystic3Create mapcr;
    private int schwierigkeit;
    private int monsteranim;
    public int niederschlag_add, niederschlag_summe;
    public int temperatur;
    public int mintemperatur, maxtemperatur, niederschlag_chance, temperatur_wechsel, niederschlag_wechsel;
    public byte[] enemylist;
    public byte number_of_exits;

    private void createWorld(int karte)
    {
        int attribute1 = 0;
        int attribute2 = 0;
        int attribute3 = 0;
        int attribute4 = 0;
        int attribute5 = 0;
        start = 3;
        showpage = 0;
        showstats = 201;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        number_of_exits = 0;
        setGraphicsNull();
        mapcr = new Mystic3Create(schwierigkeit, (byte)karte);

        if(gtrigger[20] > 2)
            mapcr.daemon_respawn = 0;

        for(int i = 0; i < 1500; i++)
            mapcr.enemylist[i] = enemylist[i];

        showstats = 202;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        niederschlag_wechsel = zufall(110) + 50;
        temperatur_wechsel = zufall(400) + 300;
        maxtemperatur = 10;
        mintemperatur = 1;

        if(karte < 4 && karte > 0 || karte < 20 && karte > 16)
        {
            maxtemperatur = -1;
            mintemperatur = -11;
        }

        niederschlag_chance = 50 + zufall(50);
        temperatur = zufall(maxtemperatur - mintemperatur) + mintemperatur;

        if(karte < 33 || karte == 70 || karte == 71 || karte == 72)
        {
            if(karte == 1 || karte == 17)
            {
                mapcr.createmap(1122);
                mapcr.writemap(28, 25, 30);
            }

            if(karte == 2 || karte == 18)
            {
                mapcr.createmap(1377);
                mapcr.createdungeon(777, 24, 12, 4, 5, 0, 0, 4, 3, 0, 5);
            }

            if(karte == 3 || karte == 19)
            {
                mapcr.createmap(588);
                mapcr.createdungeon(224, 4, 22, 6, 4, 0, 0, 3, 5, 0, 5);
                mapcr.buildhouse(40, 5, 47, 10, 0);
                mapcr.writemap(22, 42, 10);
                mapcr.writemap(23, 42, 10);
            }

            if(karte == 4 || karte == 20)
            {
                mapcr.createmap(1155);
                mapcr.buildhouse(10, 11, 17, 16, 0);
                mapcr.writemap(34, 47, 10);
                mapcr.writemap(35, 47, 10);
            }

            if(karte == 5 || karte == 21)
            {
                mapcr.createmap(1198);
                mapcr.createdungeon(50, 4, 2, 4, 7, 0, 3, 6, 0, 0, 4);
                mapcr.createdungeon(53, 24, 2, 4, 7, 0, 0, 6, 3, 0, 4);
                mapcr.writemap(19, 40, 40);
            }

            if(karte == 6 || karte == 22)
            {
                mapcr.createmap(1890);
                mapcr.buildhouse(20, 23, 27, 28, 0);
            }

            if(karte == 7 || karte == 23 || karte == 72)
            {
                mapcr.createmap(469);
                mapcr.createcitymap(1521, 4, 4, 45, 38, 6, 1, 0);

                for(int i = 12; i <= 16; i++)
                    mapcr.writemap(i, 36, 10);

                mapcr.writemap(35, 47, 10);
                mapcr.writemap(36, 47, 10);

                for(int i = 14; i <= 18; i++)
                    mapcr.writemap(16, i, 10);

                for(int i = 3; i <= 7; i++)
                {
                    mapcr.writemap(23, i, 10);
                    mapcr.writemap(24, i, 10);
                    mapcr.writemap(25, i, 10);
                }

                if(karte != 72)
                    mapcr.writemap(19, 6, 40);

                mapcr.writemap(11, 25, 10);
                mapcr.writemap(12, 26, 10);
            }

            if(karte == 8 || karte == 24)
            {
                mapcr.createmap(939);
                mapcr.createdungeon(930, 12, 10, 6, 5, 0, 0, 4, 5, 0, 5);
            }

            if(karte == 9 || karte == 25)
            {
                mapcr.createmap(800);

                for(int i = 8; i <= 17; i++)
                {
                    for(int j = 40; j <= 48; j++)
                    {
                        mapcr.writemap(i, j, 5);

                        if(j < 46 && i > 11 && i < 15)
                            mapcr.writemap(i, j, 15);
                    }
                }

                mapcr.buildhouse(10, 24, 15, 29, 0);
            }

            if(karte == 10 || karte == 26)
            {
                mapcr.createmap(444);
                mapcr.writemap(39, 9, 40);
                mapcr.createNPC((byte)44, (byte)104, (byte)18, (byte)44);
                mapcr.writemap(35, 47, 10);
            }

            if(karte == 11 || karte == 27 || karte == 71)
            {
                mapcr.createmap(549);
                mapcr.buildhouse(23, 40, 28, 45, 0);
                mapcr.buildhouse(6, 7, 13, 12, 0);
            }

            if(karte == 12 || karte == 28)
            {
                mapcr.createmap(1821);
                mapcr.createNPC((byte)44, (byte)104, (byte)17, (byte)44);
            }

            if(karte == 13)
            {
                mapcr.createmap(344);
                mapcr.createdungeon(443, 15, 15, 4, 4, 0, 0, 3, 3, 0, 4);
                mapcr.createAllEnemys(166, 35, 10, 14, 4, 4, 5, 30, 15);
                mapcr.createNPC((byte)42, (byte)17, (byte)27, (byte)2);
                setExit(31, 17, 48, 5, 5, 42);
            }

            if(karte == 14 || karte == 30)
            {
                mapcr.createmap(256);
                mapcr.createdungeon(350, 10, 10, 5, 5, 0, 0, 4, 4, 0, 4);
                mapcr.buildhouse(12, 40, 17, 45, 0);

                for(int i = 14; i < 18; i++)
                    mapcr.writemap(i, 46, 10);

                mapcr.writemap(18, 5, 40);
                mapcr.createNPC((byte)40, (byte)1, (byte)14, (byte)42);
            }

            if(karte == 15 || karte == 31)
            {
                mapcr.createmap(817);
                mapcr.createcitymap(625, 4, 4, 45, 38, 5, 1, 0);
                mapcr.writemap(18, 34, 40);
                mapcr.writemap(22, 34, 40);
                mapcr.writemap(18, 30, 40);
                mapcr.writemap(22, 30, 40);
                mapcr.writemap(20, 32, 40);
                mapcr.writemap(48, 6, 10);
                mapcr.createNPC((byte)40, (byte)5, (byte)26, (byte)24);
                mapcr.createNPC((byte)43, (byte)6, (byte)16, (byte)24);
                mapcr.createNPC((byte)40, (byte)1, (byte)30, (byte)17);
                mapcr.createNPC((byte)44, (byte)2, (byte)32, (byte)17);
                mapcr.createNPC((byte)41, (byte)3, (byte)22, (byte)13);
                mapcr.createNPC((byte)41, (byte)4, (byte)24, (byte)13);

                if(karte == 15)
                {
                    createTraderlist(119, 0, 3, 50, 500);
                    createTraderlist(123, 1, 268, 50, 500);
                    createTraderlist(127, 2, 16, 50, 1500);
                    createTraderlist(111, 3, 224, 50, 500);
                }

                if(karte == 31)
                {
                    createTraderlist(119, 0, 3, 500, 3500);
                    createTraderlist(123, 1, 268, 500, 3500);
                    createTraderlist(127, 2, 16, 1000, 5000);
                    createTraderlist(111, 3, 224, 500, 2500);
                }
            }

            if(karte == 16 || karte == 32)
            {
                mapcr.createmap(1621);
                mapcr.createNPC((byte)44, (byte)104, (byte)4, (byte)18);
            }
        }

        if(karte == 1)
        {
            mapcr.createAllEnemys(288, 45, 30, 32, 8, 8, 8, 25, 25);
            setExit(26, 24, 67, 4, 4, 42);
        }

        if(karte == 2)
        {
            mapcr.createAllEnemys(591, 45, 16, 24, 3, 4, 5, 10, 10);
            setExit(38, 33, 47, 44, 43, 42);
        }

        if(karte == 3)
        {
            mapcr.createAllEnemys(1323, 45, 19, 21, 7, 7, 7, 25, 30);
            mapcr.createNPC((byte)43, (byte)106, (byte)37, (byte)10);
            setExit(42, 7, 57, 4, 4, 42);
        }

        if(karte == 4)
        {
            mapcr.createAllEnemys(1400, 20, 4, 9, 2, 2, 3, 25, 25);
            setExit(15, 12, 59, 4, 4, 42);
        }

        if(karte == 5)
        {
            mapcr.createAllEnemys(876,40,16, 22, 4, 5, 5, 5, 3);
            setExit(5, 5, 53, 3, 43, 42);
            setExit(29, 3, 51, 3, 43, 42);
            mapcr.writemap(20, 36, 3);
            mapcr.writemap(22, 36, 3);
            mapcr.createDoor(21, 36, 3);
        }

        if(karte == 6)
        {
            mapcr.createAllEnemys(200, 40, 13, 17, 3, 3, 3, 25, 28);
            mapcr.createNPC((byte)44, (byte)104, (byte)16, (byte)42);
            mapcr.createNPC((byte)44, (byte)18, (byte)18, (byte)32);
            mapcr.createNPC((byte)42, (byte)20, (byte)21, (byte)24);

            if(gtrigger[10] > 0)
            {
                mapcr.createNPC((byte)40, (byte)1, (byte)23, (byte)24);
                createTraderlist(444, 0, 255, 1500, 5000);
            }

            if(gtrigger[10] > 2)
            {
                mapcr.createNPC((byte)41, (byte)2, (byte)24, (byte)24);
                createTraderlist(544, 1, 255, 2000, 10000);
            }

            if(gtrigger[10] > 5)
            {
                mapcr.createNPC((byte)40, (byte)3, (byte)26, (byte)25);
                createTraderlist(644, 2, 255, 3000, 35000);
            }

            if(gtrigger[10] > 9)
                mapcr.createNPC((byte)42, (byte)21, (byte)26, (byte)24);
        }

        if(karte == 7)
            if(gtrigger[22] < 2)
            {
                mapcr.createAllEnemys(1245, 45, 16, 20, 6, 6, 6, 9, 14);
                mapcr.createDoor(29, 25, 4);
                setExit(12, 31, 55, 5, 3, 42);
                setExit(27, 22, 56, 3, 3, 42);
            } else
            {
                mapcr.createNPC((byte)43, (byte)32, (byte)29, (byte)22);
                mapcr.createNPC((byte)43, (byte)6, (byte)21, (byte)31);
                mapcr.createNPC((byte)40, (byte)5, (byte)23, (byte)31);
                mapcr.createNPC((byte)41, (byte)1, (byte)18, (byte)16);
                createTraderlist(662, 0, 15, 10000, 30000);
                mapcr.createNPC((byte)40, (byte)2, (byte)18, (byte)18);
                createTraderlist(144, 1, 16, 10000, 35000);
            }

        if(karte == 8)
        {
            mapcr.createAllEnemys(222,30,25,31,7,8,9,36,11);
            setExit(38, 12, 68, 44, 44, 42);
        }

        if(karte == 9)
        {
            mapcr.createDoor(12, 29, 2);
            mapcr.createAllEnemys(111, 35, 10, 16, 3, 4, 5, 20, 30);
            mapcr.createNPC((byte)42, (byte)16, (byte)13, (byte)44);
            setExit(12, 26, 62, 4, 4, 42);
        }

        if(karte == 10)
        {
            mapcr.createAllEnemys(651, 47, 7, 11, 3, 3, 3, 20, 30);
            setExit(27, 18, 41, 5, 5, 42);
        }

        if(karte == 11)
        {
            mapcr.createAllEnemys(671, 45, 4, 12, 1, 2, 3, 30, 20);
            mapcr.createNPC((byte)42, (byte)15, (byte)8, (byte)8);
            setExit(24, 42, 40, 30, 5, 42);
            mapcr.createDoor(25, 45, 1);
        }

        if(karte == 12)
        {
            mapcr.createAllEnemys(651, 47, 8, 13, 2, 2, 2, 25, 25);
            setExit(16, 27, 39, 5, 5, 42);
        }

        if(karte == 14)
        {
            mapcr.createAllEnemys(1355, 46, 1, 4, 1, 1, 1, 32, 13);
            createTraderlist(255, 0, 15, 150, 1000);
            setExit(30, 11, 34, 44, 4, 42);
        }

        if(karte == 15)
        {
            mapcr.createNPC((byte)43, (byte)10, (byte)19, (byte)32);
            mapcr.createNPC((byte)41, (byte)11, (byte)33, (byte)32);
            mapcr.createNPC((byte)41, (byte)12, (byte)14, (byte)24);
            mapcr.createNPC((byte)42, (byte)13, (byte)24, (byte)26);
            mapcr.createNPC((byte)40, (byte)100, (byte)25, (byte)32);
            mapcr.createNPC((byte)40, (byte)101, (byte)7, (byte)34);
            mapcr.createNPC((byte)40, (byte)102, (byte)8, (byte)9);
            mapcr.createNPC((byte)40, (byte)103, (byte)17, (byte)7);
            mapcr.createDoor(12, 23, 0);
            mapcr.createEnemy(12, 22, 25, 2, 2, 2);
            mapcr.writemap(34, 31, 3);

            for(int i = 13; i <= 17; i++)
                mapcr.writemap(i, 23, 3);

            setExit(33, 31, 33, 12, 31, 42);
        }

        if(karte == 16)
        {
            mapcr.createAllEnemys(552, 40, 4, 7, 2, 2, 2, 25, 25);
            mapcr.createNPC((byte)44, (byte)14, (byte)7, (byte)23);
            setExit(13, 6, 36, 12, 2, 42);
            setExit(14, 23, 37, 5, 35, 42);
            setExit(37, 44, 38, 35, 35, 42);
        }

        if(karte == 17)
            mapcr.createAllEnemys(496, 45, 22, 28, 8, 8, 8, 25, 25);

        if(karte == 18)
        {
            mapcr.createAllEnemys(466, 45, 22, 28, 6, 6, 6, 25, 25);
            mapcr.writemap(25, 36, 3);
            mapcr.writemap(27, 36, 3);
            mapcr.createDoor(26, 36, 2);
            setExit(33, 18, 60, 4, 4, 42);
        }

        if(karte == 19)
        {
            mapcr.createAllEnemys(464, 45, 20, 26, 6, 6, 6, 25, 25);
            mapcr.writemap(5, 41, 3);
            mapcr.writemap(7, 41, 3);
            mapcr.createDoor(6, 41, 2);
            setExit(11, 29, 61, 4, 4, 42);
            setExit(8, 17, 66, 4, 4, 42);
        }

        if(karte == 21)
            mapcr.createAllEnemys(503, 40, 17, 27, 5, 7, 7, 25, 40);

        if(karte == 22)
        {
            mapcr.createAllEnemys(509, 40, 16, 24, 3, 6, 6, 7, 34);
            mapcr.createNPC((byte)42, (byte)31, (byte)21, (byte)24);
            mapcr.createNPC((byte)40, (byte)1, (byte)23, (byte)24);
            createTraderlist(444, 0, 3, 1500, 10000);
            mapcr.createNPC((byte)41, (byte)2, (byte)24, (byte)24);
            createTraderlist(544, 1, 12, 1500, 10000);
            mapcr.createNPC((byte)40, (byte)3, (byte)26, (byte)25);
            createTraderlist(644, 2, 15, 1500, 10000);
            setExit(7, 34, 65, 4, 4, 42);
        }

        if(karte == 23)
        {
            mapcr.createNPC((byte)40, (byte)33, (byte)13, (byte)31);
            mapcr.createNPC((byte)40, (byte)34, (byte)15, (byte)31);
            mapcr.createNPC((byte)43, (byte)32, (byte)29, (byte)22);
            mapcr.createNPC((byte)43, (byte)6, (byte)21, (byte)31);
            mapcr.createNPC((byte)41, (byte)5, (byte)23, (byte)31);
            mapcr.createNPC((byte)40, (byte)1, (byte)18, (byte)16);
            createTraderlist(142, 0, 15, 1500, 6000);
            mapcr.createNPC((byte)41, (byte)2, (byte)18, (byte)18);
            createTraderlist(742, 1, 240, 1500, 6000);
            mapcr.createDoor(14, 35, 3);
            mapcr.createDoor(11, 19, 4);

            for(int i = 9; i < 14; i++)
            {
                mapcr.createBeutesack(i, 14, mapcr.objectzaehler, 0, 100, 0);
                mapcr.objectzaehler++;
                mapcr.createBeutesack(i, 15, mapcr.objectzaehler, 0, 100, 0);
                mapcr.objectzaehler++;
            }

        }

        if(karte == 25)
        {
            mapcr.createAllEnemys(514, 45, 15, 24, 3, 5, 7, 25, 25);
            setExit(5, 27, 64, 4, 4, 42);
        }

        if(karte == 26)
            mapcr.createAllEnemys(544,45, 13,19,3,3,3,25,25);

        if(karte == 27)
        {
            mapcr.createAllEnemys(561, 45, 20, 25, 7, 7, 7, 20, 10);
            mapcr.createNPC((byte)42, (byte)15, (byte)8, (byte)8);
        }

        if(karte == 28)
            mapcr.createAllEnemys(601, 45, 11, 22, 2, 7, 7, 10, 20);

        if(karte == 30)
        {
            mapcr.createAllEnemys(607,45,17,23,4,4,7,20,20);
            createTraderlist(255, 0, 15, 1500, 3000);
            setExit(43, 8, 63, 4, 4, 42);
        }

        if(karte == 31)
        {
            mapcr.createNPC((byte)43, (byte)30, (byte)16, (byte)31);
            mapcr.createNPC((byte)40, (byte)110, (byte)25, (byte)30);
            mapcr.createNPC((byte)40, (byte)111, (byte)7, (byte)34);
        }

        if(karte == 32)
            mapcr.createAllEnemys(608,45, 9,20,2,2,7,20,20);

        if(karte == 33)
        {
            mapcr.createdungeon(350, 10, 10, 5, 5, 1, 0, 4, 4, 0, 5);
            mapcr.createAllEnemys(1319, 25, 1, 3, 1, 1, 1, 32, 13);
            mapcr.kartenobject[9][2] = 30;
            setExit(12, 31, 15, 33, 31, 41);
        }

        if(karte == 34)
        {
            mapcr.createdungeon(415, 2, 2, 9, 9, 1, 8, 0, 0, 8, 4);
            mapcr.createAllEnemys(1323, 45, 2, 5, 1, 1, 1, 4, 43);
            setExit(44, 4, 14, 30, 11, 41);
            setExit(4, 43, 35, 4, 43, 42);
        }

        if(karte == 35)
        {
            mapcr.createdungeon(422, 2, 2, 9, 9, 1, 0, 8, 8, 0, 4);
            mapcr.createAllEnemys(1327, 45, 4, 7, 1, 1, 1, 43, 4);
            setExit(4, 43, 34, 4, 43, 41);
        }

        if(karte == 36)
        {
            mapcr.createdungeon(450, 2, 2, 7, 7, 1, 0, 0, 6, 6, 1);
            mapcr.createAllEnemys(885, 35, 1, 6, 2, 2, 1, 28, 28);
            setExit(12, 2, 16, 13, 6, 41);
        }

        if(karte == 37)
        {
            mapcr.createdungeon(452, 2, 2, 7, 7, 1, 0, 6, 6, 0, 1);
            mapcr.createAllEnemys(885, 35, 4, 8, 2, 2, 2, 33, 3);
            setExit(5, 35, 16, 14, 23, 41);
        }

        if(karte == 38)
        {
            mapcr.createdungeon(454, 2, 2, 7, 7, 1, 6, 6, 0, 0, 1);
            mapcr.createAllEnemys(887, 35, 5, 10, 2, 2, 2, 3, 3);
            setExit(35, 35, 16, 37, 44, 41);
        }

        if(karte == 39)
        {
            mapcr.createdungeon(461, 2, 2, 8, 8, 1, 0, 0, 7, 7, 2);
            mapcr.createAllEnemys(887, 35, 6, 14, 2, 2, 4, 33, 37);
            setExit(5, 5, 12, 16, 27, 41);
        }

        if(karte == 40)
        {
            mapcr.createdungeon(712, 2, 2, 6, 6, 1, 0, 5, 5, 0, 5);
            mapcr.createAllEnemys(892, 35, 10, 16, 4, 4, 4, 17, 17);
            setExit(30, 5, 11, 24, 42, 41);

            for(int i = 22; i <= 26; i++)
                mapcr.writemap(22, i, 3);

            mapcr.writemap(23, 16, 3);
            mapcr.writemap(25, 16, 3);
            mapcr.createDoor(24, 16, 1);
        }

        if(karte == 41)
        {
            mapcr.createdungeon(520, 2, 2, 9, 9, 1, 0, 0, 8, 8, 0);
            mapcr.createAllEnemys(991, 45, 7, 9, 3, 3, 3, 42, 42);
            setExit(5, 5, 10, 27, 18, 41);
            setExit(44, 42, 42, 45, 45, 42);
        }

        if(karte == 42)
        {
            mapcr.createdungeon(525, 2, 2, 9, 9, 1, 8, 8, 0, 0, 0);
            mapcr.createAllEnemys(992, 45, 8, 11, 3, 3, 3, 2, 2);
            setExit(45, 45, 41, 44, 42, 41);
            setExit(4, 4, 43, 5, 5, 42);
        }

        if(karte == 43)
        {
            mapcr.createdungeon(530, 2, 2, 9, 9, 1, 0, 0, 8, 8, 2);
            mapcr.createAllEnemys(993, 45, 9, 13, 3, 3, 3, 42, 42);
            setExit(5, 5, 42, 4, 4, 41);
            setExit(43, 44, 44, 45, 45, 42);
        }

        if(karte == 44)
        {
            mapcr.createdungeon(535, 2, 2, 9, 9, 1, 8, 8, 0, 0, 2);
            mapcr.createAllEnemys(994, 45, 10, 14, 3, 3, 3, 2, 2);
            setExit(45, 45, 43, 43, 44, 41);
            setExit(3, 5, 45, 5, 5, 42);
        }

        if(karte == 45)
        {
            mapcr.createdungeon(540, 2, 2, 9, 9, 1, 0, 0, 8, 8, 4);
            mapcr.createAllEnemys(993, 45, 11, 14, 3, 3, 3, 42, 42);
            setExit(5, 5, 44, 3, 5, 41);
            setExit(43, 43, 46, 45, 45, 42);
        }

        if(karte == 46)
        {
            mapcr.createdungeon(545, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(993, 45, 13, 15, 3, 3, 3, 2, 2);
            setExit(45, 45, 45, 43, 43, 41);
            setExit(14, 3, 10, 27, 18, 41);
            mapcr.writemap(11, 3, 3);
            mapcr.writemap(11, 5, 3);
            mapcr.createDoor(11, 4, 0);

            for(int i = 3; i < 6; i++)
                mapcr.writemap(17, i, 3);

        }

        if(karte == 47)
        {
            mapcr.createdungeon(545, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(1441, 45, 17, 20, 3, 4, 7, 2, 2);
            setExit(44, 43, 2, 38, 33, 41);
        }

        if(karte == 48)
        {
            mapcr.createdungeon(581, 2, 2, 6, 6, 1, 0, 0, 5, 5, 5);
            mapcr.createAllEnemys(993, 45, 14, 16, 4, 4, 5, 30, 30);
            setExit(5, 5, 13, 31, 17, 41);
            setExit(28, 26, 49, 27, 28, 42);
        }

        if(karte == 49)
        {
            mapcr.createdungeon(581, 2, 2, 6, 6, 1, 5, 5, 0, 0, 4);
            mapcr.createAllEnemys(993, 45, 15, 18, 4, 5, 5, 1, 1);
            setExit(27, 28, 48, 28, 26, 41);

            for(int i = 0; i <= 1; i++)
            {
                mapcr.writemap(12, 10 + 2 * i, 3);
                mapcr.writemap(13, 10 + 2 * i, 3);
                mapcr.writemap(15, 10 + 2 * i, 3);
                mapcr.createDoor(14, 10 + 2 * i, 0);
            }

            for(int i = 0; i <= 2; i++)
                mapcr.writemap(8 + i, 12, 3);

        }

        if(karte == 51)
        {
            mapcr.createdungeon(337, 2, 2, 9, 9, 1, 0, 8, 8, 0, 5);
            mapcr.createAllEnemys(1101, 35, 13, 20, 4, 5, 5, 25, 25);
            setExit(3, 43, 5, 29, 3, 41);
            setExit(43, 4, 52, 43, 3, 42);
        }

        if(karte == 52)
        {
            mapcr.createdungeon(339, 2, 2, 9, 9, 1, 8, 0, 0, 8, 5);
            mapcr.createAllEnemys(1101, 45, 13, 20, 4, 5, 5, 2, 42);
            setExit(43, 3, 51, 43, 4, 41);
        }

        if(karte == 53)
        {
            mapcr.createdungeon(347, 2, 2, 9, 9, 1, 0, 8, 8, 0, 4);
            mapcr.createAllEnemys(1133, 40, 18, 20, 4, 5, 5, 15, 35);
            setExit(3, 43, 5, 5, 5, 41);
            setExit(43, 4, 54, 43, 2, 42);
        }

        if(karte == 54)
        {
            mapcr.createdungeon(339, 2, 2, 9, 9, 1, 8, 0, 4, 6, 2);
            mapcr.createAllEnemys(1101, 45, 20, 24, 5, 5, 5, 22, 22);
            setExit(43, 2, 53, 43, 4, 41);
        }

        if(karte == 55)
        {
            mapcr.createdungeon(822, 2, 2, 6, 6, 1, 0, 0, 5, 5, 5);
            mapcr.createAllEnemys(1111, 45, 19, 22, 6, 6, 6, 27, 27);
            setExit(5, 3, 7, 12, 31, 41);
        }

        if(karte == 56)
        {
            mapcr.createdungeon(836, 2, 2, 8, 5, 1, 0, 0, 7, 4, 4);
            mapcr.createAllEnemys(1137, 42, 17, 22, 6, 6, 6, 26, 16);
            setExit(3, 3, 7, 27, 22, 41);
            mapcr.writemap(32, 18, 3);
            mapcr.writemap(32, 20, 3);
            mapcr.createDoor(32, 19, 4);
            mapcr.createNPC((byte)40, (byte)19, (byte)34, (byte)23);
            mapcr.createNPC((byte)41, (byte)19, (byte)34, (byte)22);
            mapcr.createNPC((byte)40, (byte)19, (byte)37, (byte)23);
        }

        if(karte == 57)
        {
            mapcr.createdungeon(1020, 2, 2, 3, 9, 1, 0, 0, 2, 8, 5);
            mapcr.createAllEnemys(534, 35, 19, 24, 7, 7, 7, 12, 42);
            setExit(4, 4, 3, 42, 7, 41);
            setExit(14, 43, 58, 4, 4, 42);
        }

        if(karte == 58)
        {
            mapcr.createdungeon(1020, 2, 2, 9, 3, 1, 0, 0, 8, 2, 5);

            for(int i = 3; i <= 5; i++)
                mapcr.writemap(27, i, 3);

            for(int i = 0; i <= 1; i++)
            {
                mapcr.writemap(24 + 5 * i, 13, 3);
                mapcr.writemap(24 + 5 * i, 15, 3);
                mapcr.createDoor(24 + 5 * i, 14, 5);
            }

            mapcr.createAllEnemys(536, 35, 22, 27, 7, 7, 7, 22, 12);
            setExit(4, 4, 57, 14, 43, 41);
            setExit(44, 14, 59, 14, 43, 41);
        }

        if(karte == 59)
        {
            mapcr.createdungeon(1020, 2, 2, 3, 9, 1, 0, 0, 2, 8, 5);
            mapcr.createAllEnemys(534, 35, 24, 29, 7, 7, 9, 3, 3);
            setExit(4, 4, 4, 15, 12, 41);
            setExit(14, 43, 58, 44, 14, 42);
        }

        if(karte == 60)
        {
            mapcr.createdungeon(1414, 2, 2, 8, 6, 1, 0, 0, 7, 4, 5);
            mapcr.createAllEnemys(577, 45, 22, 26, 6, 6, 6, 37, 22);
            setExit(4, 4, 18, 33, 18, 41);
        }

        if(karte == 61)
        {
            mapcr.createdungeon(1416, 2, 2, 6, 9, 1, 0, 0, 3, 8, 3);
            mapcr.createAllEnemys(584, 45, 24, 27, 6, 6, 6, 17, 42);
            setExit(4, 4, 19, 11, 29, 41);
        }

        if(karte == 62)
        {
            mapcr.createdungeon(1122, 2, 2, 8, 8, 1, 0, 0, 7, 7, 4);
            mapcr.createAllEnemys(678, 45, 27, 30, 5, 7, 7, 37, 37);
            setExit(4, 4, 9, 12, 26, 41);
        }

        if(karte == 63)
        {
            mapcr.createdungeon(1466, 2, 2, 7, 7, 1, 0, 0, 5, 6, 2);
            mapcr.createAllEnemys(120, 40, 22, 24, 7, 8, 8, 27, 32);
            setExit(4, 4, 30, 43, 8, 41);
        }

        if(karte == 64)
        {
            mapcr.createdungeon(1506, 2, 2, 9, 9, 1, 0, 0, 8, 5, 2);
            mapcr.createAllEnemys(125, 40, 22, 25, 7, 8, 8, 42, 27);
            setExit(4, 4, 25, 5, 27, 41);
        }

        if(karte == 65)
        {
            mapcr.createdungeon(1516, 2, 2, 7, 7, 1, 0, 0, 6, 4, 3);
            mapcr.createAllEnemys(130, 40, 22, 26, 7, 8, 8, 32, 22);
            setExit(4, 4, 22, 7, 34, 41);
        }

        if(karte == 66)
        {
            mapcr.createdungeon(1526, 2, 2, 6, 6, 1, 0, 0, 4, 4, 4);
            mapcr.createAllEnemys(135, 40, 24, 28, 7, 8, 8, 22, 22);
            setExit(4, 4, 19, 8, 17, 41);
        }

        if(karte == 67)
        {
            mapcr.createdungeon(717, 2, 2, 9, 9, 1, 0, 0, 6, 8, 3);
            mapcr.createAllEnemys(334, 45, 26, 32, 7, 7, 8, 22, 22);
            setExit(4, 4, 1, 26, 24, 41);
        }

        if(karte == 68)
        {
            mapcr.createdungeon(666, 2, 2, 9, 9, 1, 8, 8, 0, 0, 5);
            mapcr.createAllEnemys(447, 45, 31, 37, 9, 9, 9, 3, 3);
            setExit(44, 44, 8, 38, 12, 41);
            setExit(4, 4, 69, 23, 44, 43);
        }

        if(karte == 69)
        {
            mapcr.createdungeon(676, 17, 2, 2, 9, 1, 1, 8, 1, 0, 4);

            for(int i = 20; i <= 22; i++)
            {
                mapcr.writemap(i, 6, 10);
                mapcr.writemap(i, 7, 10);
            }

            mapcr.createAllEnemys(427, 30, 35, 38, 9, 9, 9, 17, 3);
            mapcr.writemap(21, 8, 10);
            mapcr.writemap(21, 9, 10);
            mapcr.createDoor(21, 8, 4);
            mapcr.writemap(20, 8, 3);
            mapcr.writemap(20, 9, 3);
            mapcr.writemap(20, 10, 3);
            setExit(21, 9, 100, 0, 0, 43);
            mapcr.createNPC((byte)43, (byte)37, (byte)22, (byte)4);
        }

        if(karte == 70)
        {
            mapcr.createmap(817);
            mapcr.createcitymap(625, 4, 4, 45, 38, 5, 1, 0);
            mapcr.writemap(48, 6, 10);
            mapcr.createNPC((byte)45, (byte)5, (byte)26, (byte)24);
            mapcr.createNPC((byte)45, (byte)6, (byte)16, (byte)24);
            mapcr.createNPC((byte)45, (byte)107, (byte)22, (byte)13);
            mapcr.createNPC((byte)45, (byte)108, (byte)18, (byte)28);
            mapcr.createNPC((byte)45, (byte)36, (byte)20, (byte)32);
            setExit(23, 13, 73, 4, 4, 42);
            setExit(18, 32, 15, 18, 32, 43);

            for(int i = 18; i <= 20; i++)
                mapcr.writemap(i, 4, 10);

        }

        if(karte == 71)
        {
            mapcr.createAllEnemys(255,10,25,26,9,9,9,25,25);
        }

        if(karte == 72)
        {

            for(int i = 24; i <= 27; i++)
                mapcr.writemap(i, 47, 10);

            mapcr.writemap(22, 37, 10);
            mapcr.writemap(22, 36, 10);
            mapcr.createNPC((byte)45, (byte)109, (byte)28, (byte)21);
            setExit(29, 21, 74, 4, 4, 42);
        }

        if(karte == 73)
        {
            mapcr.createdungeon(402, 2, 2, 9, 9, 1, 0, 0, 8, 8, 5);
            mapcr.createAllEnemys(557, 25, 4, 6, 2, 2, 2, 42, 42);
            setExit(4, 4, 70, 23, 13, 41);
        }

        if(karte == 74)
        {
            mapcr.createdungeon(402, 2, 2, 9, 9, 1, 0, 0, 8, 8, 5);
            mapcr.createAllEnemys(900, 45, 25, 30, 9, 9, 9, 42, 42);
            setExit(4, 4, 72, 29, 21, 41);
        }

        showstats = 203;
        repaint(0, 0, getWidth(), getHeight());
        serviceRepaints();
        copyCreatemaps();
        copyCreateobjects();
        drawDetails();
        checkGTrigger();
        niederschlag_summe = 0;
        niederschlag_add = 0;

        for(int i = 0; i < 1500; i++)
            enemylist[i] = mapcr.enemylist[i];

        mapcr = null;
        loadGraphics();
        showstats = 204;
        monsteranim = 0;
    }

}
