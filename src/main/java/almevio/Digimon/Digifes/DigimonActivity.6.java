package almevio.Digimon.Digifes;

import android.app.Activity;
import android.os.Message;
import java.util.Random;

public class DigimonActivity extends Activity {
	
	Thread sound;
	
	/**
	 * Runs the care action picked by imsi2 on a thread of its own: 0 feeds, 1 gives medicine, 2
	 * tries to clear D_disease, 3 tries to clear D_kega. Any other value starts nothing. Each
	 * thread sets DigimonService.running2 while it plays and writes DigimonService's static fields
	 * directly.
	 */
	public void callMenu2_2 () {
		// 밥
		if(imsi2==0) {
			new Thread() {
				public void run() {
					DigimonService.running2 = true;
				
					DigimonService.eatcheck = true;
					
					// Food is taken only while hunger is below maxGiga and the digimon is neither
					// sick nor injured. Both values are narrowed to byte before the compare, so
					// the test holds only while they stay within -128..127.
					if(DigimonService.maxGiga>(byte)(int)DigimonService.M_hungry.GetValue()&&!DigimonService.D_disease&&!DigimonService.D_kega) {
						
						DigimonService.D_hungryCount = DigimonService.callCycle;
						
						DigimonService.enterArray((byte)0, DigimonService.move0);
										DigimonService.addArray((byte)(-8), (byte)0, SystemPix.meat1);
																	// 밥 먹을 수 있을 때
																	// 현재 위치하는 고기. meat1
										pause(1000);
										// cancel is polled once per frame, so it takes effect at
										// the next check, at most one pause later (1000 here, 500
										// after). The first frame above is always drawn.
										if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.cry);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);}
												pause(500);
												// Stages below 3 insert two more meat2 frames, so
												// the pause arguments total 4000 instead of 3000.
												if (DigimonService.D_stage<3) {
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.move1);
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat2);}
														pause(500);
														if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.cry);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat2);}
																pause(500);
																} // 새끼 때만 꾸역꾸역
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.move1);
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat3);}
														pause(500);
														if (!DigimonService.cancel) {
															DigimonService.enterArray((byte)0, DigimonService.cry);
																		DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat3);}
																	pause(500);
																	if (!DigimonService.cancel) {
																	DigimonService.enterArray((byte)0, DigimonService.move1);
																				DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat4);}
																				pause(500);
																																		
										// This cancel check runs before the giga and hunger
										// changes below, so a meal counts whether or not its
										// animation was cancelled. Only the follow-up menu
										// differs.
										if(DigimonService.cancel) {
											DigimonService.process_stage = 0;
														DigimonService.processing = true;
																	DigimonService.imsi = 0;
																	DigimonService.cancel = false;
										} else { callMenu2();														
									}
										// callMenu2 has already run at this point and running2 is
										// still true, so the next menu appears while this thread
										// is still marked running. Giga then rises by 1 per meal,
										// except at stage 1 or when it is already 99.
										if(1!=DigimonService.D_stage&&99!=(byte)(int)DigimonService.M_giga.GetValue()) { // 기가 채워짐
										DigimonService.M_giga.AddValue(1);
										if(99<(byte)(int)DigimonService.M_giga.GetValue()) {
											DigimonService.D_alarmDisease = true;
											DigimonService.M_giga.SetValue(99);
											if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;}
										} }								// 진화 못하면 기가 99넘어갔을 때 사망 카운트 증가
									DigimonService.M_hungry.AddValue(1);			// 배부름
										// Message 10 goes to the menuControl handler only when no
										// strength, sleep or second sleep alarm is pending. The
										// medicine branch checks the hungry alarm in place of the
										// strength one.
										if(!DigimonService.D_alarmStrength2&&!DigimonService.D_alarmSleep&&!DigimonService.D_alarmSleep2) {menuControl.sendMessage(Message.obtain(menuControl, 10));}
										DigimonService.running2 = false;
										
										}
									
									else { // 거부
										// The refusal pose switches to the disease one when sick.
										// The overlay at x 16 checks disease before injury, so a
										// sick and injured digimon shows only the disease icon.
										// Refusing changes no stats.
										if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.bu);}
											else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
													DigimonService.addArray((byte)(-8), (byte)0, SystemPix.meat1);
																							if(DigimonService.D_disease) {
																							DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																							}
																							else if(DigimonService.D_kega) {
																							DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																							}
																							pause(1000);
												// motion is 100 only around this enterArray call and
												// goes back to 0 right after it. So every other
												// refusal frame is built with motion 100 and the
												// rest with 0.
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
															DigimonService.motion = 0;
															DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
															if(DigimonService.D_disease) { //  질병
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
															}
															else if(DigimonService.D_kega) {
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
															}
															} 
														pause(500);
														if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.bu);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}}
																pause(500);
																if (!DigimonService.cancel) {DigimonService.motion = 100;
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.motion = 0;	
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																pause(500);
																if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																		pause(500);
																if (!DigimonService.cancel) {DigimonService.motion = 100;
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.motion = 0;	
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																pause(500);
																if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																			DigimonService.addArray((byte)(-8), (byte)8, SystemPix.meat1);
																			if(DigimonService.D_disease) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																			}
																			else if(DigimonService.D_kega) {
																				DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																			}}
																		pause(500);
									
						if(DigimonService.cancel) {
							// On cancel the menu state goes back to process_stage 0 with
							// processing on. DigimonService.imsi is restored to 0 here, and to 1
							// in the medicine and injury branches. Without a cancel, callMenu2 is
							// shown instead.
							DigimonService.process_stage = 0; DigimonService.processing = true; DigimonService.imsi = 0; DigimonService.cancel = false;
						} else {callMenu2();}
						DigimonService.running2 = false; }
						} }.start();
			}
		// 밥종료
		
		
		
		
		
		
// 약
else if(1==imsi2) {
	new Thread() {
		public void run() {
			
			DigimonService.running2 = true;
										// Only an injury makes the medicine refused. A disease
										// still lets it through, and the disease overlay is drawn
										// on every frame.
										if(!DigimonService.D_kega) { // 부상 없음
											// Strength rises by one only without disease and while
											// it is below 4, so doses stop raising it at 4. The
											// strength timer restarts from callCycle.
											if(!DigimonService.D_disease&&4>(byte)(int)DigimonService.M_strength.GetValue()) { // 파워 부족 + 질병없음
									DigimonService.M_strength.AddValue(1);
											DigimonService.D_strengthCount = DigimonService.callCycle;
											if(!DigimonService.D_alarmHungry2&&!DigimonService.D_alarmSleep&&!DigimonService.D_alarmSleep2) {menuControl.sendMessage(Message.obtain(menuControl, 10));}
											}
											// D_eat counts accepted doses. The dose that finds it
											// at 3 adds 2 DP, but only while DP is below M_MaxDP,
											// and then resets the count to 0. Example: MaxDP 10
											// and dp 9 give 11, which the next check clamps to 10.
											if(3==DigimonService.D_eat) { 	// 과식
												if(DigimonService.M_MaxDP.GetValue()>(short)(int)DigimonService.M_dp.GetValue()) {
												DigimonService.M_dp.AddValue(2); }
												DigimonService.D_eat = 0;
												if(DigimonService.M_MaxDP.GetValue()<(short)(int)DigimonService.M_dp.GetValue()) {DigimonService.M_dp.SetValue(DigimonService.M_MaxDP.GetValue()); }
												if(1!=DigimonService.D_stage&&99!=(byte)(int)DigimonService.M_giga.GetValue()) {
												DigimonService.M_giga.AddValue(2);
													// With a step of 2 the cap is crossed from 98: 98 +
													// 2 = 100 is set back to 99. This raises
													// D_alarmDisease and, when D_cantEvo is set, adds
													// one to D_deathCount.
													if(99<(byte)(int)DigimonService.M_giga.GetValue()) {
														DigimonService.M_giga.SetValue(99);
														DigimonService.D_alarmDisease = true;
														if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;}
													}
												}
											}
												else {
													// Only a disease-free digimon advances the dose
													// count, so doses taken while sick never bring the
													// overdose branch closer.
													if(!DigimonService.D_disease){DigimonService.D_eat++;}	// 질병없으면 추가
													if(1!=DigimonService.D_stage&&99!=(byte)(int)DigimonService.M_giga.GetValue()) {
														DigimonService.M_giga.AddValue(2);
															if(99<(byte)(int)DigimonService.M_giga.GetValue()) {
																DigimonService.M_giga.SetValue(99);
																DigimonService.D_alarmDisease = true;
																if(DigimonService.D_cantEvo) {DigimonService.D_deathCount++;} } }
															}
													
				
									if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.move0);}
										else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
												DigimonService.addArray((byte)(-8), (byte)0, SystemPix.capsule1);
											if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											pause(1000);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
											if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											}
											pause(500);
											// As in feeding, stages below 3 get two extra capsule2
											// frames, 4000 in pauses instead of 3000.
											if (DigimonService.D_stage<3) {
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule2);
												if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
												}
												}	
												pause(500);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule2);
											if(DigimonService.D_disease) {
												DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
										}
										}
										pause(500);
										}
									if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.move1);
										DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule3);
									if(DigimonService.D_disease) {
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
									}		
										}			
									pause(500);
											if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.cry);
												DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule3);
											if(DigimonService.D_disease) {
												DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
											}
											}	
											pause(500);
											// The last accepted frame adds no capsule sprite, only
											// the pose and any disease overlay.
											if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.move1);
										if(DigimonService.D_disease) {
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
									}
											}	
											pause(500);
											if(99<(byte)(int)DigimonService.M_giga.GetValue()) {
												DigimonService.M_giga.SetValue(99); // 99를 안넘어가게
											}
									} 
									else { // 거부
										// Same refusal pattern as feeding. The pause arguments
										// total 4000 and no stat has been touched on this path.
										if(!DigimonService.D_disease) {DigimonService.enterArray((byte)0, DigimonService.bu);}
											else{DigimonService.enterArray((byte)0, DigimonService.disease0);}
													DigimonService.addArray((byte)(-8), (byte)0, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
									}
													pause(1000);
													if (!DigimonService.cancel) {
													DigimonService.motion = 100;
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.motion = 0;
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) { //  질병
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}
													} 
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
														else if(DigimonService.D_kega) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
														}}
													pause(500);
													if (!DigimonService.cancel) {DigimonService.motion = 100;
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.motion = 0;	
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}}
													pause(500);
													if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
													DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
													if(DigimonService.D_disease) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
													}
													else if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}}
														pause(500);
														if (!DigimonService.cancel) {
															DigimonService.motion = 100;
															DigimonService.enterArray((byte)0, DigimonService.bu);
															DigimonService.motion = 0;
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}}
															pause(500);
															if (!DigimonService.cancel) {
																	DigimonService.enterArray((byte)0, DigimonService.bu);
																	DigimonService.addArray((byte)(-8), (byte)8, SystemPix.capsule1);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	else if(DigimonService.D_kega) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																	}
															}
																pause(500);
									}
									
									if(DigimonService.cancel) {
										DigimonService.process_stage = 0;
										DigimonService.processing = true;
										DigimonService.imsi = 1;
										DigimonService.cancel = false;
											} else { callMenu2(); }

										
										DigimonService.running2 = false; }
		} .start();
	
}
		else if(2==imsi2) {
			new Thread() {
				public void run() {
					DigimonService.running2 = true;
					
					if(DigimonService.D_disease) {
						Random r = new Random();
						// A new Random is made for each attempt, and nextBoolean makes the cure a
						// 50% chance. D_disease is cleared before the celebration frames, so
						// cancelling midway still keeps the cure.
						boolean treatment = r.nextBoolean();
						if(treatment) {
							// Sound 7 marks a successful cure and 8 a failed one, the same codes
							// as the injury cure.
							sound(7); // 치료 성공
							DigimonService.D_disease = false;
							if (!DigimonService.cancel) {		
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.move1);
													}
													pause(500);
													if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.happy);
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
													}
													pause(500);
													
													
													DigimonService.running2 = false; 
													
							} else { // 실패
							sound(8); // 실패 소리
								if (!DigimonService.cancel) {		
									DigimonService.enterArray((byte)0, DigimonService.bu);
									DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.bu);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
								}
								pause(500);
								if (!DigimonService.cancel) {
											DigimonService.enterArray((byte)0, DigimonService.angry);
											DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
								}
								pause(500);
							}
						
						
					} else { // 질병 없음
						// Without a disease the cure is refused. Nothing is rolled, no sound
						// plays, and this first frame is drawn without a cancel check.
						DigimonService.enterArray((byte)0, DigimonService.bu);
						if(DigimonService.D_kega) {
							DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
					}
												pause(1000);
												if (!DigimonService.cancel) {
												DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
												} 
												pause(500);
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
													if(DigimonService.D_kega) {
														DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
													}
													}
												pause(500);
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;	
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
													}
												pause(500);
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.bu);
												if(DigimonService.D_kega) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
												}
													}
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.motion = 100;
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.motion = 0;
															if(DigimonService.D_kega) {
																DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
															}
																}
														pause(500);
														if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																if(DigimonService.D_kega) {
																	DigimonService.addArray((byte)(16), (byte)0, SystemPix.kega);	
																}
														}
															pause(500);
				
					
				}
					
					
					// In this branch running2 is cleared before the cancel check and callMenu2,
					// while the other branches clear it afterwards. On success it was also cleared
					// once already.
					DigimonService.running2 = false;
					
					if(DigimonService.cancel) {
						DigimonService.process_stage = 0;
						DigimonService.processing = true;
						// Cancel returns to entry 0 here, while the injury cure returns to 1.
						DigimonService.imsi = 0;
						DigimonService.cancel = false;
							} else { callMenu2(); }
				}
					
					
			}.start();
			
			}
			
			else if(3==imsi2) {
				new Thread() {
					public void run() {
						DigimonService.running2 = true;
								if(DigimonService.D_kega) {
									Random r = new Random();
									// nextInt(10) yields 0 to 9 and only 0 to 3 pass, so an injury
									// is cured on 4 tries in 10; a failure leaves D_kega set and
									// plays the angry loop.
									if(4>r.nextInt(10)) {
										sound(7); // 치료 성공
										DigimonService.D_kega = false;
										if (!DigimonService.cancel) {		
											DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.move1);
										}
										pause(500);
										if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.happy);
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.delight);
										}
										pause(500);
										
										
										DigimonService.running2 = false; 
										
						} else { 	// 실패
						sound(8); // 실패 소리
							if (!DigimonService.cancel) {		
								DigimonService.enterArray((byte)0, DigimonService.bu);
								DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.bu);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage0);
							}
							pause(500);
							if (!DigimonService.cancel) {
										DigimonService.enterArray((byte)0, DigimonService.angry);
										DigimonService.addArray((byte)(16), (byte)0, SystemPix.rage1);
							}
							pause(500);
						}
					
					
				} else { // 부상 없음
					// Without an injury the cure is refused and nothing is rolled. The overlay
					// shows disease, if present, in place of the injury icon.
					DigimonService.enterArray((byte)0, DigimonService.bu);
					if(DigimonService.D_disease) { //  질병
						DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
					}
												pause(1000);
												if (!DigimonService.cancel) {
												DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;
												if(DigimonService.D_disease) {
													DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
												}
												} 
												pause(500);
												if (!DigimonService.cancel) {
													DigimonService.enterArray((byte)0, DigimonService.bu);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
												pause(500);
												if (!DigimonService.cancel) {DigimonService.motion = 100;
												DigimonService.enterArray((byte)0, DigimonService.bu);
												DigimonService.motion = 0;	
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
												pause(500);
												if (!DigimonService.cancel) {
												DigimonService.enterArray((byte)0, DigimonService.bu);
														if(DigimonService.D_disease) {
															DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
														}
													}
													pause(500);
													if (!DigimonService.cancel) {
														DigimonService.motion = 100;
														DigimonService.enterArray((byte)0, DigimonService.bu);
														DigimonService.motion = 0;
																if(DigimonService.D_disease) {
																	DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																}
																}
														pause(500);
														if (!DigimonService.cancel) {
																DigimonService.enterArray((byte)0, DigimonService.bu);
																	if(DigimonService.D_disease) {
																		DigimonService.addArray((byte)(16), (byte)0, SystemPix.disease);
																	}
																	}
															pause(500);
									}
					
					if(DigimonService.cancel) {
						DigimonService.process_stage = 0;
						DigimonService.processing = true;
						// Cancel returns to entry 1, the same as the medicine branch.
						DigimonService.imsi = 1;
						DigimonService.cancel = false;
							} else { callMenu2(); }		
						
					DigimonService.running2 = false;
						
					}
				}.start();
		
			}
				}
	
		/**
		 * Shows the third menu with processing off, process_stage 3 and motion 0.
		 * DigimonService.imsi 3 wraps to 0, and 0, 1 and 2 pick the classical, pendulum and search
		 * screens. Any other value draws nothing.
		 */
		public void callMenu3() {
			DigimonService.processing = false;
			DigimonService.process_stage = 3;
			DigimonService.motion = 0;
			if(3==DigimonService.imsi) {
				DigimonService.imsi = 0;
			}
			if(DigimonService.imsi==0) {
			DigimonService.enterArray((byte)(-8), SystemPix.select);
			DigimonService.addArray((byte)(-5), (byte)9, SystemPix.classical);}
			else if(1==DigimonService.imsi) {
				DigimonService.enterArray((byte)(-8), SystemPix.select);
				DigimonService.addArray((byte)(-8), (byte)9, SystemPix.pendulum); }
			
			else if(2==DigimonService.imsi) {
				DigimonService.enterArray((byte)(-8), SystemPix2.search);
	
			}
			 }
		
		
		
	boolean run = true;
	byte imsi = 0;
	/**
	 * imsi2 selects the callMenu2_2 branch, and only 0 to 3 lead anywhere. It is separate from
	 * DigimonService.imsi, which the cancel paths reset.
	 */
	byte imsi2 = 0;
}
