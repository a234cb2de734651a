INSERT INTO advice (value, dvalue, advice) VALUES ('17', '10', 'stay')
INSERT INTO advice (value, dvalue, advice) VALUES ('16', '10', 'stay')
INSERT INTO advice (value, dvalue, advice) VALUES ('12', '2', 'stay')
INSERT INTO advice (value, dvalue, advice) VALUES ('AA', '6', 'split')
